/*
 * Builds LogoutUseCase instances for a dependency-injection graph from six providers: preferences,
 * user preferences, device UUID, retry handler, offline content manager and offers use case. get()
 * resolves five of them on each call and passes the values to newInstance. The offline content
 * manager provider is passed through unresolved, so LogoutUseCase can obtain the manager later.
 */
package com.dalladex.session.usecase;

import android.content.SharedPreferences;

import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.promo.GetOffersJsonUseCase;
import com.dalladex.session.ApiCallRetryHandler;

import javax.inject.Provider;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Provider {
  private final Provider preferencesProvider;

  private final Provider userPreferencesProvider;

  /**
   * Supplies the device UUID as a plain String; get() casts whatever it returns.
   */
  private final Provider deviceUUIDProvider;

  private final Provider apiCallRetryHandlerProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider getOffersJsonUseCaseProvider;

  private LogoutUseCase_Factory(Provider preferencesProvider,
      Provider userPreferencesProvider, Provider deviceUUIDProvider,
      Provider apiCallRetryHandlerProvider,
      Provider offlineContentManagerProvider,
      Provider getOffersJsonUseCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.getOffersJsonUseCaseProvider = getOffersJsonUseCaseProvider;
  }

  @Override
  public LogoutUseCase get() {
    // The raw provider is passed as Provider<OfflineContentManager>, so a wrong element type
    // surfaces only when LogoutUseCase calls get() on it. Each call returns a new LogoutUseCase.
    return newInstance((SharedPreferences) preferencesProvider.get(), (UserPreferences) userPreferencesProvider.get(), (String) deviceUUIDProvider.get(), (ApiCallRetryHandler) apiCallRetryHandlerProvider.get(), offlineContentManagerProvider, (GetOffersJsonUseCase) getOffersJsonUseCaseProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider preferencesProvider,
      Provider userPreferencesProvider, Provider deviceUUIDProvider,
      Provider apiCallRetryHandlerProvider,
      Provider offlineContentManagerProvider,
      Provider getOffersJsonUseCaseProvider) {
    return new LogoutUseCase_Factory(preferencesProvider, userPreferencesProvider, deviceUUIDProvider, apiCallRetryHandlerProvider, offlineContentManagerProvider, getOffersJsonUseCaseProvider);
  }

  /**
   * The manager parameter is the provider itself, not an instance, matching the LogoutUseCase
   * constructor.
   */
  public static LogoutUseCase newInstance(SharedPreferences preferences,
      UserPreferences userPreferences, String deviceUUID, ApiCallRetryHandler apiCallRetryHandler,
      Provider<OfflineContentManager> offlineContentManager,
      GetOffersJsonUseCase getOffersJsonUseCase) {
    return new LogoutUseCase(preferences, userPreferences, deviceUUID, apiCallRetryHandler, offlineContentManager, getOffersJsonUseCase);
  }
}
