/*
 * Returns the application Context from AppModule: each get goes through the static
 * provideApplicationContext, which calls the module and passes its result through c_2.c.
 */
package com.dalladex.base.dagger;

import android.content.Context;

import javax.inject.Provider;

import t5.c_2;

public final class AppModule_ProvideApplicationContextFactory implements Provider {
  private final AppModule module;

  /**
   * The module is the only state this class holds, since the context needs no other dependency.
   */
  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AppModule instance) {
    return c_2.c(instance.provideApplicationContext());
  }
}
