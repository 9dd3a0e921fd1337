/*
 * Declares the one method through which a component injects an IapDebugFragment.
 */
package com.dalladex.iap;

public interface IapDebugFragment_GeneratedInjector {
  void injectIapDebugFragment(IapDebugFragment iapDebugFragment);
}
