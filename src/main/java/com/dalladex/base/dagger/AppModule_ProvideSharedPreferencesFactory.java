/*
 * Supplies SharedPreferences to the Dagger graph by calling AppModule's provider method with the
 * Application that the injected provider returns. The factory keeps no instance, so every get()
 * calls the module again.
 */
package com.dalladex.base.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideSharedPreferences(Application)}.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private AppModule_ProvideSharedPreferencesFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched at each get() call rather than at construction.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, Application application) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
