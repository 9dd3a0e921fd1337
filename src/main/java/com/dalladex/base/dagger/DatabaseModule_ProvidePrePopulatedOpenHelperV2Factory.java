/*
 * Supplies a PrePopulatedOpenHelperV2 from DatabaseModule, built from an Application, a Language,
 * an Endpoint, SharedPreferences and a DCHDateTimeFormat. Each of the five values comes from its
 * own provider, queried on every get(). The static providePrePopulatedOpenHelperV2 null-checks the
 * module's result before returning it.
 */
package com.dalladex.base.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.db.PrePopulatedOpenHelperV2;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvidePrePopulatedOpenHelperV2Factory implements Provider {
  private final DatabaseModule module;

  private final Provider applicationProvider;

  private final Provider languageProvider;

  private final Provider endpointProvider;

  /**
   * Source of the SharedPreferences handed to the module. Which preferences this yields is decided
   * by the binding behind the provider, not by this class.
   */
  private final Provider preferencesProvider;

  private final Provider dateFormatProvider;

  /**
   * The five Provider providers are stored in the same order that get() reads them. A mismatch only
   * surfaces as a ClassCastException.
   */
  private DatabaseModule_ProvidePrePopulatedOpenHelperV2Factory(DatabaseModule module,
      Provider applicationProvider, Provider languageProvider,
      Provider endpointProvider, Provider preferencesProvider,
      Provider dateFormatProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.languageProvider = languageProvider;
    this.endpointProvider = endpointProvider;
    this.preferencesProvider = preferencesProvider;
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public PrePopulatedOpenHelperV2 get() {
    // The providers are invoked left to right, in the same order as the constructor fields. Each
    // Object is cast to the parameter type the module expects.
    return providePrePopulatedOpenHelperV2(module, (Application) applicationProvider.get(), (Language) languageProvider.get(), (Endpoint) endpointProvider.get(), (SharedPreferences) preferencesProvider.get(), (DCHDateTimeFormat) dateFormatProvider.get());
  }

  /**
   * The only way to build the factory, since the constructor is private.
   */
  public static DatabaseModule_ProvidePrePopulatedOpenHelperV2Factory create(DatabaseModule module,
      Provider applicationProvider, Provider languageProvider,
      Provider endpointProvider, Provider preferencesProvider,
      Provider dateFormatProvider) {
    return new DatabaseModule_ProvidePrePopulatedOpenHelperV2Factory(module, applicationProvider, languageProvider, endpointProvider, preferencesProvider, dateFormatProvider);
  }

  /**
   * A null module result throws NullPointerException in checkNotNullFromProvides.
   */
  public static PrePopulatedOpenHelperV2 providePrePopulatedOpenHelperV2(DatabaseModule instance,
      Application application, Language language, Endpoint endpoint, SharedPreferences preferences,
      DCHDateTimeFormat dateFormat) {
    // The module's result passes through checkNotNullFromProvides before the cast to PrePopulatedOpenHelperV2.
    return (PrePopulatedOpenHelperV2) Preconditions.checkNotNullFromProvides(instance.providePrePopulatedOpenHelperV2(application, language, endpoint, preferences, dateFormat));
  }
}
