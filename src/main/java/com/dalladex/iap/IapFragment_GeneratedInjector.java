/*
 * Entry point that fills an IapFragment's injected members.
 */
package com.dalladex.iap;

public interface IapFragment_GeneratedInjector {
  void injectIapFragment(IapFragment iapFragment);
}
