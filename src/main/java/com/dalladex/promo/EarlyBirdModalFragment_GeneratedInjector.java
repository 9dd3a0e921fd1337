/*
 * Declares the one method through which a component injects an EarlyBirdModalFragment.
 */
package com.dalladex.promo;

public interface EarlyBirdModalFragment_GeneratedInjector {
  void injectEarlyBirdModalFragment(EarlyBirdModalFragment earlyBirdModalFragment);
}
