/*
 * Builds a FeaturePromoManager by pulling four values from providers and handing them to
 * SessionModule.provideFeaturePromoManager. create() stores the module and the providers. get()
 * resolves them and delegates to the static method, which rejects a null module result. No
 * instance is cached here, so every get() call runs the module method again.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.session.AppLaunchRepo;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideFeaturePromoManagerFactory implements Provider {
  private final SessionModule module;

  /**
   * The four providers are raw, so the casts in get() are the only type check. A provider bound to
   * the wrong type fails with ClassCastException on the first get(), not at construction.
   */
  private final Provider sharedPreferencesProvider;

  private final Provider userPreferencesProvider;

  private final Provider appLaunchRepoProvider;

  private final Provider languageProvider;

  private SessionModule_ProvideFeaturePromoManagerFactory(SessionModule module,
      Provider sharedPreferencesProvider,
      Provider userPreferencesProvider,
      Provider appLaunchRepoProvider, Provider languageProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.appLaunchRepoProvider = appLaunchRepoProvider;
    this.languageProvider = languageProvider;
  }

  public static SessionModule_ProvideFeaturePromoManagerFactory create(SessionModule module,
      Provider sharedPreferencesProvider,
      Provider userPreferencesProvider,
      Provider appLaunchRepoProvider, Provider languageProvider) {
    return new SessionModule_ProvideFeaturePromoManagerFactory(module, sharedPreferencesProvider, userPreferencesProvider, appLaunchRepoProvider, languageProvider);
  }

  /**
   * Static entry point that lets callers build the manager from values they already hold, without
   * going through providers. The result is passed through Preconditions.c before the cast.
   */
  public static FeaturePromoManager provideFeaturePromoManager(SessionModule instance,
      SharedPreferences sharedPreferences, UserPreferences userPreferences,
      AppLaunchRepo appLaunchRepo, Language language) {
    return (FeaturePromoManager) Preconditions.checkNotNullFromProvides(instance.provideFeaturePromoManager(sharedPreferences, userPreferences, appLaunchRepo, language));
  }

  @Override
  public FeaturePromoManager get() {
    // Arguments are evaluated left to right, so shared preferences are fetched first and language
    // last. If one provider throws, the later ones are never called.
    return provideFeaturePromoManager(module, (SharedPreferences) sharedPreferencesProvider.get(), (UserPreferences) userPreferencesProvider.get(), (AppLaunchRepo) appLaunchRepoProvider.get(), (Language) languageProvider.get());
  }
}
