/*
 * Registers LoginViewModel with Hilt's view model map in two halves. BindsModule puts the view
 * model into the ViewModel multibinding, and KeyModule adds the same class key to the key set.
 * Both use the same lazy class key, so the two entries line up.
 */
package com.dalladex.account.viewmodel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

/**
 * Holder for the two modules that register the view model with the view model map.
 */
public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * This module holds only an abstract binding, so it is never instantiated.
     */
    private BindsModule() {
    }

    /**
     * Maps this view model into the ViewModel-keyed multibinding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is only a marker; its presence registers the key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
