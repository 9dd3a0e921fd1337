/*
 * Constructs NewSeasonPromoViewModel instances through constructor injection, taking a promo
 * manager, a session, a CoroutineDispatcher and a Language from four providers. get() resolves all
 * four providers and passes the results to newInstance, which is the only place the constructor is
 * called. create just wraps the providers in a new factory.
 */
package com.dalladex.promo;

import com.dalladex.api.Language;
import com.dalladex.session.DCHSessionV2;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewSeasonPromoViewModel_Factory implements Factory<NewSeasonPromoViewModel> {
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  // Supplies the dispatcher passed to the view model as ioDispatcher. Which dispatcher it is
  // depends on whatever binds this provider.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Language> languageProvider;

  public NewSeasonPromoViewModel_Factory(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Language> languageProvider) {
    this.promoManagerProvider = promoManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public NewSeasonPromoViewModel get() {
    // Java evaluates the arguments left to right, so the providers are read in
    // constructor-argument order. Nothing is cached, so each call yields a new view model.
    return newInstance(promoManagerProvider.get(), dchSessionV2Provider.get(), ioDispatcherProvider.get(), languageProvider.get());
  }

  public static NewSeasonPromoViewModel_Factory create(
      Provider<PromoManager> promoManagerProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Language> languageProvider) {
    return new NewSeasonPromoViewModel_Factory(promoManagerProvider, dchSessionV2Provider, ioDispatcherProvider, languageProvider);
  }

  // Static entry point for callers that already hold all four dependencies and need no providers.
  public static NewSeasonPromoViewModel newInstance(PromoManager promoManager,
      DCHSessionV2 dchSessionV2, CoroutineDispatcher ioDispatcher, Language language) {
    return new NewSeasonPromoViewModel(promoManager, dchSessionV2, ioDispatcher, language);
  }
}
