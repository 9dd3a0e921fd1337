/*
 * Declares the single hook that injects dependencies into an AccountHomeFragment.
 */
package com.dalladex.account;

public interface AccountHomeFragment_GeneratedInjector {
    void injectAccountHomeFragment(AccountHomeFragment accountHomeFragment);
}
