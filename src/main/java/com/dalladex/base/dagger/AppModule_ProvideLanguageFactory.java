/*
 * Dagger provider for Language. get() resolves the Application, then UserPreferences, and asks
 * AppModule.provideLanguage for the language stored there. The factory holds only providers, so
 * each get() calls provideLanguage again.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideLanguage(Application, UserPreferences)}.
 *
 */
public final class AppModule_ProvideLanguageFactory implements Provider<Language> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private AppModule_ProvideLanguageFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public Language get() {
    // Resolving userPreferencesProvider may first build SharedPreferences and Gson, since
    // UserPreferences depends on both in AppModule.
    return provideLanguage(module, applicationProvider.get(), userPreferencesProvider.get());
  }

  public static AppModule_ProvideLanguageFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AppModule_ProvideLanguageFactory(module, applicationProvider, userPreferencesProvider);
  }

  public static Language provideLanguage(AppModule instance, Application application,
      UserPreferences userPreferences) {
    // Throws NullPointerException when no Language comes back.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguage(application, userPreferences));
  }
}
