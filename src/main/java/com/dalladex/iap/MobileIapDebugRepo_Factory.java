/*
 * Builds a MobileIapDebugRepo backed by SharedPreferences, and reads the preferences provider
 * again on every get() call.
 */
package com.dalladex.iap;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileIapDebugRepo_Factory implements Factory<MobileIapDebugRepo> {
  private final Provider<SharedPreferences> preferencesProvider;

  public MobileIapDebugRepo_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MobileIapDebugRepo get() {
    // This factory caches nothing, so every get() returns a new repo built from the preferences
    // the provider returns at that time.
    return newInstance(preferencesProvider.get());
  }

  public static MobileIapDebugRepo_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new MobileIapDebugRepo_Factory(preferencesProvider);
  }

  // Static path for callers that already hold the preferences and need no provider.
  public static MobileIapDebugRepo newInstance(SharedPreferences preferences) {
    return new MobileIapDebugRepo(preferences);
  }
}
