package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.session.DeviceInfo;
import com.dalladex.session.playbacklogging.PersistedDurationLogDataSource;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Supplies PersistedDurationLogDataSource, built from the Application context and the DeviceInfo.
 */
public final class SessionModule_ProvidePersistedDurationLogDataSourceFactory implements qk7 {
  private final SessionModule module;

  private final qk7 applicationContextProvider;

  private final qk7 deviceInfoProvider;

  /**
   * Both providers have the type qk7. Keep the order the same in the constructor, create() and
   * get().
   */
  private SessionModule_ProvidePersistedDurationLogDataSourceFactory(SessionModule module,
      qk7 applicationContextProvider,
      qk7 deviceInfoProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static SessionModule_ProvidePersistedDurationLogDataSourceFactory create(
      SessionModule module, qk7 applicationContextProvider,
      qk7 deviceInfoProvider) {
    return new SessionModule_ProvidePersistedDurationLogDataSourceFactory(module, applicationContextProvider, deviceInfoProvider);
  }

  /**
   * Static entry point taking a resolved Application and DeviceInfo. The result goes through dd7.c
   * before the cast.
   */
  public static PersistedDurationLogDataSource providePersistedDurationLogDataSource(
      SessionModule instance, Application applicationContext, DeviceInfo deviceInfo) {
    return (PersistedDurationLogDataSource) dd7.c(instance.providePersistedDurationLogDataSource(applicationContext, deviceInfo));
  }

  /**
   * Resolves the Application and the DeviceInfo again on every call.
   */
  @Override
  public PersistedDurationLogDataSource get() {
    return providePersistedDurationLogDataSource(module, (Application) applicationContextProvider.get(), (DeviceInfo) deviceInfoProvider.get());
  }
}
