package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.session.AppLaunchRepo;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Builds a FeaturePromoManager through SessionModule each time get() is called. This class keeps
 * no cached instance.
 */
public final class SessionModule_ProvideFeaturePromoManagerFactory implements qk7 {
  private final SessionModule module;

  private final qk7 sharedPreferencesProvider;

  private final qk7 userPreferencesProvider;

  private final qk7 appLaunchRepoProvider;

  private final qk7 languageProvider;

  /**
   * The constructor stays private so instances come only through create(). All five providers are
   * stored as given.
   */
  private SessionModule_ProvideFeaturePromoManagerFactory(SessionModule module,
      qk7 sharedPreferencesProvider,
      qk7 userPreferencesProvider,
      qk7 appLaunchRepoProvider, qk7 languageProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.appLaunchRepoProvider = appLaunchRepoProvider;
    this.languageProvider = languageProvider;
  }

  public static SessionModule_ProvideFeaturePromoManagerFactory create(SessionModule module,
      qk7 sharedPreferencesProvider,
      qk7 userPreferencesProvider,
      qk7 appLaunchRepoProvider, qk7 languageProvider) {
    return new SessionModule_ProvideFeaturePromoManagerFactory(module, sharedPreferencesProvider, userPreferencesProvider, appLaunchRepoProvider, languageProvider);
  }

  /**
   * Static entry point that lets callers build the manager from values they already hold, without
   * going through providers. The result is passed through dd7.c before the cast.
   */
  public static FeaturePromoManager provideFeaturePromoManager(SessionModule instance,
      SharedPreferences sharedPreferences, UserPreferences userPreferences,
      AppLaunchRepo appLaunchRepo, Language language) {
    return (FeaturePromoManager) dd7.c(instance.provideFeaturePromoManager(sharedPreferences, userPreferences, appLaunchRepo, language));
  }

  /**
   * Each call pulls fresh values from every provider. The arguments go in the same order that
   * provideFeaturePromoManager declares.
   */
  @Override
  public FeaturePromoManager get() {
    return provideFeaturePromoManager(module, (SharedPreferences) sharedPreferencesProvider.get(), (UserPreferences) userPreferencesProvider.get(), (AppLaunchRepo) appLaunchRepoProvider.get(), (Language) languageProvider.get());
  }
}
