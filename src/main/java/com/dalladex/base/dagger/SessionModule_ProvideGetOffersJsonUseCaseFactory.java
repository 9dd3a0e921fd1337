package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.promo.GetOffersJsonUseCase;

import unnamed.dd7;
import unnamed.lk1;
import unnamed.qk7;
import unnamed.tw3;

/**
 * Supplies GetOffersJsonUseCase. The ioDispatcher and gson values arrive only as lk1 and tw3, so
 * the casts in get() must keep those exact types.
 */
public final class SessionModule_ProvideGetOffersJsonUseCaseFactory implements qk7 {
  private final SessionModule module;

  private final qk7 api2SessionServiceProvider;

  private final qk7 ioDispatcherProvider;

  private final qk7 preferencesProvider;

  private final qk7 gsonProvider;

  private final qk7 languageProvider;

  /**
   * Providers are stored in parameter order. That order must match create() and get(), because all
   * of them share the type qk7 and a swap would still compile.
   */
  private SessionModule_ProvideGetOffersJsonUseCaseFactory(SessionModule module,
      qk7 api2SessionServiceProvider,
      qk7 ioDispatcherProvider,
      qk7 preferencesProvider, qk7 gsonProvider,
      qk7 languageProvider) {
    this.module = module;
    this.api2SessionServiceProvider = api2SessionServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.languageProvider = languageProvider;
  }

  public static SessionModule_ProvideGetOffersJsonUseCaseFactory create(SessionModule module,
      qk7 api2SessionServiceProvider,
      qk7 ioDispatcherProvider,
      qk7 preferencesProvider, qk7 gsonProvider,
      qk7 languageProvider) {
    return new SessionModule_ProvideGetOffersJsonUseCaseFactory(module, api2SessionServiceProvider, ioDispatcherProvider, preferencesProvider, gsonProvider, languageProvider);
  }

  /**
   * Static entry point that takes already resolved dependencies. The module result is passed
   * through dd7.c before the cast.
   */
  public static GetOffersJsonUseCase provideGetOffersJsonUseCase(SessionModule instance,
      Api2SessionService api2SessionService, lk1 ioDispatcher,
      SharedPreferences preferences, tw3 gson, Language language) {
    return (GetOffersJsonUseCase) dd7.c(instance.provideGetOffersJsonUseCase(api2SessionService, ioDispatcher, preferences, gson, language));
  }

  /**
   * Resolves all five providers on every call. A mismatched provider only fails at runtime, as a
   * ClassCastException.
   */
  @Override
  public GetOffersJsonUseCase get() {
    return provideGetOffersJsonUseCase(module, (Api2SessionService) api2SessionServiceProvider.get(), (lk1) ioDispatcherProvider.get(), (SharedPreferences) preferencesProvider.get(), (tw3) gsonProvider.get(), (Language) languageProvider.get());
  }
}
