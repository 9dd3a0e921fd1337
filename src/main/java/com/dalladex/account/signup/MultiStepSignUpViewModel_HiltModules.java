/*
 * Registers MultiStepSignUpViewModel in Hilt's view model maps. BindsModule places the view model
 * under its class key, so Hilt can build it when that key is requested. KeyModule places true
 * under the same key to mark the class as a known view model. Both entries must use the same key
 * for the lookup to match.
 */
package com.dalladex.account.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MultiStepSignUpViewModel_HiltModules {
  private MultiStepSignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by the class name, so the view model class is not loaded until
     * its entry is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MultiStepSignUpViewModel.class)
    public abstract ViewModel binds(MultiStepSignUpViewModel multiStepSignUpViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MultiStepSignUpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
