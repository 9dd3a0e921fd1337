/*
 * Exposes KeyModule's constant true as a Dagger Factory. get and provide both delegate to
 * KeyModule.provide, and create hands out one shared instance from InstanceHolder, which the JVM
 * initializes on first access.
 */
package com.dalladex.promo.newseason;

import dagger.internal.Factory;

public final class NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewSeasonPromoViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
