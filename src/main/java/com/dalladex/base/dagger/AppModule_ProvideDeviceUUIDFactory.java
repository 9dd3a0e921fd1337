/*
 * Dagger provider for the @Named("deviceUUID") String. get() fetches SharedPreferences and
 * delegates to AppModule.provideDeviceUUID through the static helper, caching nothing itself.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideDeviceUUID(SharedPreferences)}.
 *
 */
public final class AppModule_ProvideDeviceUUIDFactory implements Provider<String> {
  private final AppModule module;

  /**
   * Source the UUID is derived from; in AppModule this is the private "DCH" file.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private AppModule_ProvideDeviceUUIDFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    return provideDeviceUUID(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideDeviceUUIDFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideDeviceUUIDFactory(module, sharedPreferencesProvider);
  }

  public static String provideDeviceUUID(AppModule instance,
      SharedPreferences sharedPreferences) {
    // A null UUID from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceUUID(sharedPreferences));
  }
}
