/*
 * Supplies a PersistedDurationLogDataSource from the Application and DeviceInfo. create() captures
 * the module and two providers, and get() resolves them and delegates to the static method. That
 * method makes SessionModule.providePersistedDurationLogDataSource fail fast if it returns null.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.session.DeviceInfo;
import com.dalladex.session.playbacklogging.PersistedDurationLogDataSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvidePersistedDurationLogDataSourceFactory implements Provider {
  private final SessionModule module;

  /**
   * The Application is passed under the name applicationContext. The cast in get() requires this
   * provider to yield an Application, not just any Context.
   */
  private final Provider applicationContextProvider;

  private final Provider deviceInfoProvider;

  /**
   * Both providers have the type Provider. Keep the order the same in the constructor, create() and
   * get().
   */
  private SessionModule_ProvidePersistedDurationLogDataSourceFactory(SessionModule module,
      Provider applicationContextProvider,
      Provider deviceInfoProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static SessionModule_ProvidePersistedDurationLogDataSourceFactory create(
      SessionModule module, Provider applicationContextProvider,
      Provider deviceInfoProvider) {
    return new SessionModule_ProvidePersistedDurationLogDataSourceFactory(module, applicationContextProvider, deviceInfoProvider);
  }

  /**
   * Static entry point taking a resolved Application and DeviceInfo. The result goes through Preconditions.c
   * before the cast.
   */
  public static PersistedDurationLogDataSource providePersistedDurationLogDataSource(
      SessionModule instance, Application applicationContext, DeviceInfo deviceInfo) {
    return (PersistedDurationLogDataSource) Preconditions.checkNotNullFromProvides(instance.providePersistedDurationLogDataSource(applicationContext, deviceInfo));
  }

  @Override
  public PersistedDurationLogDataSource get() {
    // The Application provider is called before DeviceInfo. Each call of get() resolves both again
    // and asks the module for a new data source.
    return providePersistedDurationLogDataSource(module, (Application) applicationContextProvider.get(), (DeviceInfo) deviceInfoProvider.get());
  }
}
