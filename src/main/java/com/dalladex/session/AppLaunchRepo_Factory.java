/*
 * Builds AppLaunchRepo instances for the injector, reading the SharedPreferences dependency from a
 * provider.
 */
package com.dalladex.session;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AppLaunchRepo_Factory implements Provider {
  private final Provider preferencesProvider;

  private AppLaunchRepo_Factory(Provider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppLaunchRepo get() {
    // Each get looks up the preferences again and constructs a new repo, so reusing a single
    // instance needs this factory's result to be cached.
    return newInstance((SharedPreferences) preferencesProvider.get());
  }

  public static AppLaunchRepo_Factory create(Provider preferencesProvider) {
    return new AppLaunchRepo_Factory(preferencesProvider);
  }

  public static AppLaunchRepo newInstance(SharedPreferences preferences) {
    return new AppLaunchRepo(preferences);
  }
}
