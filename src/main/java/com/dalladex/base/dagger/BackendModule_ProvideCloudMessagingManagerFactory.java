/*
 * Supplies SNSSubscriptionManager from BackendModule for Dagger. get() pulls the application, user
 * preferences, device info and endpoint from their providers and forwards them with the module to
 * the static provideCloudMessagingManager. That method calls the module's provider method and
 * null-checks its return value. No instance is cached here, so any sharing between callers depends
 * on how the component scopes this binding.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.api.Endpoint;
import com.dalladex.base.UserPreferences;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.session.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackendModule_ProvideCloudMessagingManagerFactory implements Factory<SNSSubscriptionManager> {
  private final BackendModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Endpoint> endpointProvider;

  public BackendModule_ProvideCloudMessagingManagerFactory(BackendModule module,
      Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public SNSSubscriptionManager get() {
    // All four providers are read on each call, in the order of the module method's parameters.
    return provideCloudMessagingManager(module, applicationProvider.get(), userPreferencesProvider.get(), deviceInfoProvider.get(), endpointProvider.get());
  }

  public static BackendModule_ProvideCloudMessagingManagerFactory create(BackendModule module,
      Provider<Application> applicationProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<Endpoint> endpointProvider) {
    return new BackendModule_ProvideCloudMessagingManagerFactory(module, applicationProvider, userPreferencesProvider, deviceInfoProvider, endpointProvider);
  }

  /**
   * Static, so a component can pass in values it already holds instead of creating factory
   * objects.
   */
  public static SNSSubscriptionManager provideCloudMessagingManager(BackendModule instance,
      Application application, UserPreferences userPreferences, DeviceInfo deviceInfo,
      Endpoint endpoint) {
    // A null from the module method fails here with a NullPointerException rather than being
    // handed to the code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudMessagingManager(application, userPreferences, deviceInfo, endpoint));
  }
}
