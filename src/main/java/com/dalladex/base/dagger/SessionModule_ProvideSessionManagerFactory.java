/*
 * Supplies SessionManager objects. It resolves preferences, user preferences, Gson, a date-time
 * format, a device identifier string, a purchase repo, an access-status source and a logout use
 * case, then passes them to SessionModule.provideSessionManager. The create method captures the
 * eight providers unresolved. Each get resolves every one of them and delegates to the static
 * provideSessionManager, which throws NullPointerException if the module returns null. The factory
 * holds no built manager between calls.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.base.UserPreferences;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.SessionManager;
import com.dalladex.session.usecase.LogoutUseCase;
import com.dalladex.util.DCHDateTimeFormat;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideSessionManagerFactory implements Provider<SessionManager> {
  private final SessionModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DCHDateTimeFormat> dateTimeFormatProvider;

  /**
   * The dependency is typed as a bare String, so nothing in this class separates the device
   * identifier from any other String binding. The caller of create must supply the correct
   * provider.
   */
  private final Provider<String> deviceUUIDProvider;

  private final Provider<NewPurchaseRepo> purchaseRepoProvider;

  private final Provider<AccessStatusDataSource> accessStatusDataSourceProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Only the create method calls this constructor. It stores each provider without resolving it.
   */
  private SessionModule_ProvideSessionManagerFactory(SessionModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<DCHDateTimeFormat> dateTimeFormatProvider,
      Provider<String> deviceUUIDProvider, Provider<NewPurchaseRepo> purchaseRepoProvider,
      Provider<AccessStatusDataSource> accessStatusDataSourceProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.accessStatusDataSourceProvider = accessStatusDataSourceProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Argument order must follow the constructor. Getting it wrong can still compile wherever two
   * providers share a type.
   */
  public static SessionModule_ProvideSessionManagerFactory create(SessionModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<DCHDateTimeFormat> dateTimeFormatProvider,
      Provider<String> deviceUUIDProvider, Provider<NewPurchaseRepo> purchaseRepoProvider,
      Provider<AccessStatusDataSource> accessStatusDataSourceProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new SessionModule_ProvideSessionManagerFactory(module, preferencesProvider, userPreferencesProvider, gsonProvider, dateTimeFormatProvider, deviceUUIDProvider, purchaseRepoProvider, accessStatusDataSourceProvider, logoutUseCaseProvider);
  }

  /**
   * The eight resolved values are forwarded unchanged to the module. checkNotNull turns a null
   * manager into a NullPointerException.
   */
  public static SessionManager provideSessionManager(SessionModule instance,
      SharedPreferences preferences, UserPreferences userPreferences, Gson gson,
      DCHDateTimeFormat dateTimeFormat, String deviceUUID, NewPurchaseRepo purchaseRepo,
      AccessStatusDataSource accessStatusDataSource, LogoutUseCase logoutUseCase) {
    return Preconditions.checkNotNull(instance.provideSessionManager(preferences, userPreferences, gson, dateTimeFormat, deviceUUID, purchaseRepo, accessStatusDataSource, logoutUseCase));
  }

  @Override
  public SessionManager get() {
    // All eight providers are resolved on every call, in the listed order, before construction
    // happens.
    return provideSessionManager(module, preferencesProvider.get(), userPreferencesProvider.get(), gsonProvider.get(), dateTimeFormatProvider.get(), deviceUUIDProvider.get(), purchaseRepoProvider.get(), accessStatusDataSourceProvider.get(), logoutUseCaseProvider.get());
  }
}
