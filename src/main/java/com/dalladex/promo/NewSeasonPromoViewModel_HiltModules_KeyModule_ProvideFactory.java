/*
 * Exposes KeyModule.provide as a Factory<Boolean> that always yields true, through one shared,
 * lazily created instance.
 */
package com.dalladex.promo;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewSeasonPromoViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the JVM creates INSTANCE when this class is first touched, on the first create()
  // call, and class initialization makes that thread-safe without locking.
  private static final class InstanceHolder {
    private static final NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewSeasonPromoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
