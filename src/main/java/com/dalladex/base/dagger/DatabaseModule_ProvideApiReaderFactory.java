/*
 * Builds the ApiReader for Dagger from four bindings: the Backend, SharedPreferences, the
 * analytics Tracker and Gson. On every get it fetches each one from its provider and passes them
 * to DatabaseModule.provideApiReader. It takes the same Backend and Tracker types that other
 * factories here produce.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.db.ApiReader;
import com.google.a.Gson;
import com.google.android.gms.analytics.Tracker;
import com.novoda.dch.api.Backend;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideApiReaderFactory implements Factory<ApiReader> {
  private final DatabaseModule module;

  private final Provider<Backend> backendProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Gson> gsonProvider;

  public DatabaseModule_ProvideApiReaderFactory(DatabaseModule module,
      Provider<Backend> backendProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Tracker> trackerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.backendProvider = backendProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiReader get() {
    // The providers run left to right: backend, preferences, tracker, then Gson. A failure in any
    // of them stops before the module call, and a null ApiReader is rejected.
    return Preconditions.checkNotNull(module.provideApiReader(backendProvider.get(), preferencesProvider.get(), trackerProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiReader> create(DatabaseModule module, Provider<Backend> backendProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Tracker> trackerProvider,
      Provider<Gson> gsonProvider) {
    return new DatabaseModule_ProvideApiReaderFactory(module, backendProvider, preferencesProvider, trackerProvider, gsonProvider);
  }
}
