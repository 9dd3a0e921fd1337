/*
 * Declares the method that performs injection into a given BaseActivity.
 */
package com.dalladex.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
