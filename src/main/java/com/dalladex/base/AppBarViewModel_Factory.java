/*
 * Supplies AppBarViewModel through one shared factory kept in a lazily loaded holder class. Each
 * get or newInstance call builds a new view model with no arguments.
 */
package com.dalladex.base;

import dagger.internal.Factory;

public final class AppBarViewModel_Factory implements Factory {
  @Override
  public AppBarViewModel get() {
    return newInstance();
  }

  public static AppBarViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppBarViewModel newInstance() {
    return new AppBarViewModel();
  }

  public static final class InstanceHolder {
    static final AppBarViewModel_Factory INSTANCE = new AppBarViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
