package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.promo.GetOffersJsonUseCase;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Supplies GetOffersJsonUseCase. The ioDispatcher and gson values arrive only as CoroutineDispatcher and Gson, so
 * the casts in get() must keep those exact types.
 */
public final class SessionModule_ProvideGetOffersJsonUseCaseFactory implements Provider {
  private final SessionModule module;

  private final Provider api2SessionServiceProvider;

  private final Provider ioDispatcherProvider;

  private final Provider preferencesProvider;

  private final Provider gsonProvider;

  private final Provider languageProvider;

  /**
   * Providers are stored in parameter order. That order must match create() and get(), because all
   * of them share the type Provider and a swap would still compile.
   */
  private SessionModule_ProvideGetOffersJsonUseCaseFactory(SessionModule module,
      Provider api2SessionServiceProvider,
      Provider ioDispatcherProvider,
      Provider preferencesProvider, Provider gsonProvider,
      Provider languageProvider) {
    this.module = module;
    this.api2SessionServiceProvider = api2SessionServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.languageProvider = languageProvider;
  }

  public static SessionModule_ProvideGetOffersJsonUseCaseFactory create(SessionModule module,
      Provider api2SessionServiceProvider,
      Provider ioDispatcherProvider,
      Provider preferencesProvider, Provider gsonProvider,
      Provider languageProvider) {
    return new SessionModule_ProvideGetOffersJsonUseCaseFactory(module, api2SessionServiceProvider, ioDispatcherProvider, preferencesProvider, gsonProvider, languageProvider);
  }

  /**
   * Static entry point that takes already resolved dependencies. The module result is passed
   * through Preconditions.c before the cast.
   */
  public static GetOffersJsonUseCase provideGetOffersJsonUseCase(SessionModule instance,
      Api2SessionService api2SessionService, CoroutineDispatcher ioDispatcher,
      SharedPreferences preferences, Gson gson, Language language) {
    return (GetOffersJsonUseCase) Preconditions.checkNotNullFromProvides(instance.provideGetOffersJsonUseCase(api2SessionService, ioDispatcher, preferences, gson, language));
  }

  /**
   * Resolves all five providers on every call. A mismatched provider only fails at runtime, as a
   * ClassCastException.
   */
  @Override
  public GetOffersJsonUseCase get() {
    return provideGetOffersJsonUseCase(module, (Api2SessionService) api2SessionServiceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (SharedPreferences) preferencesProvider.get(), (Gson) gsonProvider.get(), (Language) languageProvider.get());
  }
}
