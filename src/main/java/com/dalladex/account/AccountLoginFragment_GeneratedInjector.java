/*
 * Declares the one method a Dagger component uses to fill the injected fields of an
 * AccountLoginFragment.
 */
package com.dalladex.account;

public interface AccountLoginFragment_GeneratedInjector {
  void injectAccountLoginFragment(AccountLoginFragment accountLoginFragment);
}
