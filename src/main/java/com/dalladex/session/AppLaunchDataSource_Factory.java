/*
 * Builds AppLaunchDataSource instances for Dagger: each get() call takes a SharedPreferences from
 * the held provider and passes it to the constructor through newInstance.
 */
package com.dalladex.session;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLaunchDataSource_Factory implements Factory<AppLaunchDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AppLaunchDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppLaunchDataSource get() {
    return newInstance(preferencesProvider.get());
  }

  public static AppLaunchDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AppLaunchDataSource_Factory(preferencesProvider);
  }

  /**
   * Static, so a caller that already holds a SharedPreferences can build one without wrapping it
   * in a provider.
   */
  public static AppLaunchDataSource newInstance(SharedPreferences preferences) {
    return new AppLaunchDataSource(preferences);
  }
}
