package com.dalladex.base;

import dagger.Binds;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

public final class AppBarViewModel_HiltModules {
  private AppBarViewModel_HiltModules() {
  }

  /**
   * Binds AppBarViewModel into the ViewModel map.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(AppBarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; this marks the view model key as present.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
