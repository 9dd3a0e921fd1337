/*
 * Declares the injection call a component implements to fill a BaseNewSeasonFragment.
 */
package com.dalladex.promo.newseason;

public interface BaseNewSeasonFragment_GeneratedInjector {
  void injectBaseNewSeasonFragment(BaseNewSeasonFragment baseNewSeasonFragment);
}
