/*
 * Builds DefaultAccessTokenDataSource objects from four providers. create keeps the providers. get
 * pulls one value from each, casts it to SharedPreferences, Api2SessionService, DeviceInfo or
 * LogoutUseCase, and newInstance passes the values to the constructor in that order.
 */
package com.dalladex.access;

import android.content.SharedPreferences;

import com.dalladex.api.session.Api2SessionService;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.usecase.LogoutUseCase;

import javax.inject.Provider;

public final class DefaultAccessTokenDataSource_Factory implements Provider {
  private final Provider preferencesProvider;

  private final Provider api2SessionServiceProvider;

  private final Provider deviceInfoProvider;

  private final Provider logoutProvider;

  private DefaultAccessTokenDataSource_Factory(Provider preferencesProvider,
      Provider api2SessionServiceProvider,
      Provider deviceInfoProvider, Provider logoutProvider) {
    this.preferencesProvider = preferencesProvider;
    this.api2SessionServiceProvider = api2SessionServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public DefaultAccessTokenDataSource get() {
    // Each call asks all four providers in turn and constructs a fresh object; a provider of the
    // wrong type throws ClassCastException here.
    return newInstance((SharedPreferences) preferencesProvider.get(), (Api2SessionService) api2SessionServiceProvider.get(), (DeviceInfo) deviceInfoProvider.get(), (LogoutUseCase) logoutProvider.get());
  }

  /**
   * Providers are taken by position in the private constructor's order; the raw Provider type lets
   * mismatches compile.
   */
  public static DefaultAccessTokenDataSource_Factory create(
      Provider preferencesProvider,
      Provider api2SessionServiceProvider,
      Provider deviceInfoProvider, Provider logoutProvider) {
    return new DefaultAccessTokenDataSource_Factory(preferencesProvider, api2SessionServiceProvider, deviceInfoProvider, logoutProvider);
  }

  public static DefaultAccessTokenDataSource newInstance(SharedPreferences preferences,
      Api2SessionService api2SessionService, DeviceInfo deviceInfo, LogoutUseCase logout) {
    return new DefaultAccessTokenDataSource(preferences, api2SessionService, deviceInfo, logout);
  }
}
