/*
 * Dagger provider for UserPreferences. get() resolves SharedPreferences and Gson and passes them
 * through the static helper to AppModule.provideUserPreferences, caching nothing itself.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.base.UserPreferences;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideUserPreferences(SharedPreferences, Gson)}.
 *
 */
public final class AppModule_ProvideUserPreferencesFactory implements Provider<UserPreferences> {
  private final AppModule module;

  /**
   * Resolved first; in AppModule this is the private "DCH" file, the same one the device UUID
   * provider receives.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private AppModule_ProvideUserPreferencesFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserPreferences get() {
    // AppModule derives Language from UserPreferences, so this must succeed before any
    // Language-dependent object can be built.
    return provideUserPreferences(module, sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideUserPreferencesFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideUserPreferencesFactory(module, sharedPreferencesProvider, gsonProvider);
  }

  public static UserPreferences provideUserPreferences(AppModule instance,
      SharedPreferences sharedPreferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferences(sharedPreferences, gson));
  }
}
