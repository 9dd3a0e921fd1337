/*
 * Declares the method through which Hilt's component injects an AccountDeletedFragment.
 */
package com.dalladex.dashboard;

public interface AccountDeletedFragment_GeneratedInjector {
  void injectAccountDeletedFragment(AccountDeletedFragment accountDeletedFragment);
}
