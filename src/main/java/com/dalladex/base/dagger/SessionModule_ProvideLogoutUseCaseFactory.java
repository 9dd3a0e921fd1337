/*
 * Builds a LogoutUseCase from six dependencies. get() resolves five of them from their providers,
 * passes the OfflineContentManager provider through unresolved, and calls
 * SessionModule.provideLogoutUseCase through the static method, which throws if the module returns
 * null. Nothing is cached, so each get() asks the module for a new use case.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.promo.GetOffersJsonUseCase;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.usecase.LogoutUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideLogoutUseCaseFactory implements Provider {
  private final SessionModule module;

  private final Provider preferencesProvider;

  private final Provider userPreferencesProvider;

  /**
   * Resolved with a plain cast to String, so any provider returning a String is accepted. Only the
   * wiring that calls create() decides which string arrives here.
   */
  private final Provider deviceUUIDProvider;

  private final Provider apiCallRetryHandlerProvider;

  /**
   * Kept as a provider and never resolved in get(), so the OfflineContentManager is not built when
   * the use case is built, only when the use case calls get() on it.
   */
  private final Provider offlineContentManagerProvider;

  private final Provider getOffersJsonUseCaseProvider;

  private SessionModule_ProvideLogoutUseCaseFactory(SessionModule module,
      Provider preferencesProvider,
      Provider userPreferencesProvider, Provider deviceUUIDProvider,
      Provider apiCallRetryHandlerProvider,
      Provider offlineContentManagerProvider,
      Provider getOffersJsonUseCaseProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.getOffersJsonUseCaseProvider = getOffersJsonUseCaseProvider;
  }

  public static SessionModule_ProvideLogoutUseCaseFactory create(SessionModule module,
      Provider preferencesProvider,
      Provider userPreferencesProvider, Provider deviceUUIDProvider,
      Provider apiCallRetryHandlerProvider,
      Provider offlineContentManagerProvider,
      Provider getOffersJsonUseCaseProvider) {
    return new SessionModule_ProvideLogoutUseCaseFactory(module, preferencesProvider, userPreferencesProvider, deviceUUIDProvider, apiCallRetryHandlerProvider, offlineContentManagerProvider, getOffersJsonUseCaseProvider);
  }

  /**
   * Unlike the other parameters, offlineContentManager is a Provider<OfflineContentManager>. The
   * raw field passed in get() is accepted through an unchecked conversion, so a wrong binding only
   * shows when the use case calls get() on it.
   */
  public static LogoutUseCase provideLogoutUseCase(SessionModule instance,
      SharedPreferences preferences, UserPreferences userPreferences, String deviceUUID,
      ApiCallRetryHandler apiCallRetryHandler,
      Provider<OfflineContentManager> offlineContentManager,
      GetOffersJsonUseCase getOffersJsonUseCase) {
    return (LogoutUseCase) Preconditions.checkNotNullFromProvides(instance.provideLogoutUseCase(preferences, userPreferences, deviceUUID, apiCallRetryHandler, offlineContentManager, getOffersJsonUseCase));
  }

  @Override
  public LogoutUseCase get() {
    return provideLogoutUseCase(module, (SharedPreferences) preferencesProvider.get(), (UserPreferences) userPreferencesProvider.get(), (String) deviceUUIDProvider.get(), (ApiCallRetryHandler) apiCallRetryHandlerProvider.get(), offlineContentManagerProvider, (GetOffersJsonUseCase) getOffersJsonUseCaseProvider.get());
  }
}
