/*
 * Declares the single hook that injects dependencies into an AccountForgotPasswordFragment.
 */
package com.dalladex.account;

public interface AccountForgotPasswordFragment_GeneratedInjector {
    void injectAccountForgotPasswordFragment(AccountForgotPasswordFragment accountForgotPasswordFragment);
}
