/*
 * Declares the single method that injects a BaseEditFormFragment's fields.
 */
package com.dalladex.account;

public interface BaseEditFormFragment_GeneratedInjector {
  void injectBaseEditFormFragment(BaseEditFormFragment baseEditFormFragment);
}
