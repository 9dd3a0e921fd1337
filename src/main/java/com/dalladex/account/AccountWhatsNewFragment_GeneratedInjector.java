/*
 * Declares the single hook that injects dependencies into an AccountWhatsNewFragment.
 */
package com.dalladex.account;

public interface AccountWhatsNewFragment_GeneratedInjector {
    void injectAccountWhatsNewFragment(AccountWhatsNewFragment accountWhatsNewFragment);
}
