/*
 * Builds NewSeasonPromoViewModel for dependency injection: create() stores five providers, and
 * each get() asks every provider for a value and passes them, in constructor order, to
 * newInstance. The factory caches nothing, so whether two view models share a session, dispatcher
 * or preferences depends only on the providers it was given.
 */
package com.dalladex.promo.newseason;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.UsageLogService;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class NewSeasonPromoViewModel_Factory implements Provider {
  private final Provider dchSessionV2Provider;

  private final Provider ioDispatcherProvider;

  private final Provider usageLogServiceProvider;

  private final Provider languageProvider;

  private final Provider preferencesProvider;

  /**
   * Private, so instances come only from create().
   */
  private NewSeasonPromoViewModel_Factory(Provider dchSessionV2Provider,
      Provider ioDispatcherProvider,
      Provider usageLogServiceProvider, Provider languageProvider,
      Provider preferencesProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.languageProvider = languageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NewSeasonPromoViewModel get() {
    // The providers are raw, so a binding of the wrong type surfaces here as a ClassCastException
    // rather than at wiring time.
    return newInstance((DCHSessionV2) dchSessionV2Provider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (UsageLogService) usageLogServiceProvider.get(), (Language) languageProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static NewSeasonPromoViewModel_Factory create(
      Provider dchSessionV2Provider, Provider ioDispatcherProvider,
      Provider usageLogServiceProvider, Provider languageProvider,
      Provider preferencesProvider) {
    return new NewSeasonPromoViewModel_Factory(dchSessionV2Provider, ioDispatcherProvider, usageLogServiceProvider, languageProvider, preferencesProvider);
  }

  /**
   * Lets code that already holds the five dependencies build the view model without providers.
   */
  public static NewSeasonPromoViewModel newInstance(DCHSessionV2 dchSessionV2,
      CoroutineDispatcher ioDispatcher, UsageLogService usageLogService, Language language,
      SharedPreferences preferences) {
    return new NewSeasonPromoViewModel(dchSessionV2, ioDispatcher, usageLogService, language, preferences);
  }
}
