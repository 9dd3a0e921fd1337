/*
 * Component-side entry point that performs field injection on a StartupActivity.
 */
package com.dalladex.intro;

public interface StartupActivity_GeneratedInjector {
    void injectStartupActivity(StartupActivity startupActivity);
}
