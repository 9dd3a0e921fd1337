/*
 * Declares the one call that Hilt_LoginFragment.inject uses to fill a LoginFragment's fields.
 */
package com.dalladex.account;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
