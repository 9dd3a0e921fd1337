/*
 * Declares the one call that fills a LockedSubscriptionFragment's injected fields.
 */
package com.dalladex.account;

public interface LockedSubscriptionFragment_GeneratedInjector {
  void injectLockedSubscriptionFragment(LockedSubscriptionFragment lockedSubscriptionFragment);
}
