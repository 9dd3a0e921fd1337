/*
 * Declares the call that the dependency component uses to inject DebugSettingsFragment.
 */
package com.dalladex.account.debugsettings;

public interface DebugSettingsFragment_GeneratedInjector {
   void injectDebugSettingsFragment(DebugSettingsFragment fragment);
}
