package com.dalladex.session.usecase;

import android.content.SharedPreferences;

import com.dalladex.base.UserPreferences;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.promo.GetOffersJsonUseCase;
import com.dalladex.session.ApiCallRetryHandler;

import javax.inject.Provider;

import unnamed.qk7;

/**
 * Provider for LogoutUseCase; the offline manager provider is passed through as is instead of
 * being resolved.
 */
public final class LogoutUseCase_Factory implements qk7 {
  private final qk7 preferencesProvider;

  private final qk7 userPreferencesProvider;

  private final qk7 deviceUUIDProvider;

  private final qk7 apiCallRetryHandlerProvider;

  private final qk7 offlineContentManagerProvider;

  private final qk7 getOffersJsonUseCaseProvider;

  private LogoutUseCase_Factory(qk7 preferencesProvider,
      qk7 userPreferencesProvider, qk7 deviceUUIDProvider,
      qk7 apiCallRetryHandlerProvider,
      qk7 offlineContentManagerProvider,
      qk7 getOffersJsonUseCaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.getOffersJsonUseCaseProvider = getOffersJsonUseCaseProvider;
  }

  @Override
  public LogoutUseCase get() {
    // offlineContentManagerProvider is handed over without calling get(), so OfflineContentManager
    // stays lazy inside LogoutUseCase.
    return newInstance((SharedPreferences) preferencesProvider.get(), (UserPreferences) userPreferencesProvider.get(), (String) deviceUUIDProvider.get(), (ApiCallRetryHandler) apiCallRetryHandlerProvider.get(), offlineContentManagerProvider, (GetOffersJsonUseCase) getOffersJsonUseCaseProvider.get());
  }

  public static LogoutUseCase_Factory create(qk7 preferencesProvider,
      qk7 userPreferencesProvider, qk7 deviceUUIDProvider,
      qk7 apiCallRetryHandlerProvider,
      qk7 offlineContentManagerProvider,
      qk7 getOffersJsonUseCaseProvider) {
    return new LogoutUseCase_Factory(preferencesProvider, userPreferencesProvider, deviceUUIDProvider, apiCallRetryHandlerProvider, offlineContentManagerProvider, getOffersJsonUseCaseProvider);
  }

  /**
   * Direct construction path; the caller supplies the Provider for OfflineContentManager itself.
   */
  public static LogoutUseCase newInstance(SharedPreferences preferences,
      UserPreferences userPreferences, String deviceUUID, ApiCallRetryHandler apiCallRetryHandler,
      Provider<OfflineContentManager> offlineContentManager,
      GetOffersJsonUseCase getOffersJsonUseCase) {
    return new LogoutUseCase(preferences, userPreferences, deviceUUID, apiCallRetryHandler, offlineContentManager, getOffersJsonUseCase);
  }
}
