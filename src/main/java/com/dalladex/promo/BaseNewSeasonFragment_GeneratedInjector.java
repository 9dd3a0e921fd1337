/*
 * Declares the one method through which a component injects a BaseNewSeasonFragment.
 */
package com.dalladex.promo;

public interface BaseNewSeasonFragment_GeneratedInjector {
  void injectBaseNewSeasonFragment(BaseNewSeasonFragment baseNewSeasonFragment);
}
