/*
 * Builds the PrePopulatedOpenHelper, the type that the DCHDatabase factory here takes as input. It
 * draws on three bindings: a Language, SharedPreferences and the analytics Tracker. Each get
 * fetches all three from their providers and passes them to
 * DatabaseModule.providePrePopulatedOpenHelper, then checks that the result is non-null.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.db.PrePopulatedOpenHelper;
import com.google.android.gms.analytics.Tracker;
import com.novoda.dch.api.Language;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePrePopulatedOpenHelperFactory implements Factory<PrePopulatedOpenHelper> {
  private final DatabaseModule module;

  private final Provider<Language> languageProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Tracker> trackerProvider;

  public DatabaseModule_ProvidePrePopulatedOpenHelperFactory(DatabaseModule module,
      Provider<Language> languageProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PrePopulatedOpenHelper get() {
    // The providers run in argument order: language, preferences, then tracker. A failure in any
    // of them stops before the module method is called, and nothing is kept between calls.
    return Preconditions.checkNotNull(module.providePrePopulatedOpenHelper(languageProvider.get(), preferencesProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrePopulatedOpenHelper> create(DatabaseModule module,
      Provider<Language> languageProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Tracker> trackerProvider) {
    return new DatabaseModule_ProvidePrePopulatedOpenHelperFactory(module, languageProvider, preferencesProvider, trackerProvider);
  }
}
