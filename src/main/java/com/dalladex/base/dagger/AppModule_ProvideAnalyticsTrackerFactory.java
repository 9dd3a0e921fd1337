/*
 * Supplies an AnalyticsTracker built by AppModule from the current UserPreferences. Each get
 * fetches the preferences from their provider and hands them to the static
 * provideAnalyticsTracker, which calls the module and passes the result through c_2.c.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.AnalyticsTracker;
import com.dalladex.base.UserPreferences;

import javax.inject.Provider;

import t5.c_2;

public final class AppModule_ProvideAnalyticsTrackerFactory implements Provider {
  private final AppModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AppModule_ProvideAnalyticsTrackerFactory(AppModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(module, userPreferencesProvider.get());
  }

  public static AppModule_ProvideAnalyticsTrackerFactory create(AppModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AppModule_ProvideAnalyticsTrackerFactory(module, userPreferencesProvider);
  }

  /**
   * Callers that already hold a UserPreferences can use this static form and skip the provider.
   * Nothing is cached, so every call asks the module again.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AppModule instance,
      UserPreferences userPreferences) {
    return c_2.c(instance.provideAnalyticsTracker(userPreferences));
  }
}
