/*
 * Supplies a PersistedPositionLogDataSource that SessionModule builds from the Application alone.
 * get() resolves that one provider and delegates to the static method, which rejects a null module
 * result.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvidePersistedPositionLogDataSourceFactory implements Provider {
  private final SessionModule module;

  /**
   * Must yield an Application, since get() casts its result to that class. A plain Context would
   * fail with ClassCastException.
   */
  private final Provider applicationContextProvider;

  private SessionModule_ProvidePersistedPositionLogDataSourceFactory(SessionModule module,
      Provider applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static SessionModule_ProvidePersistedPositionLogDataSourceFactory create(
      SessionModule module, Provider applicationContextProvider) {
    return new SessionModule_ProvidePersistedPositionLogDataSourceFactory(module, applicationContextProvider);
  }

  /**
   * Static entry point for a caller that already holds the Application. The result goes through
   * Preconditions.c.
   */
  public static PersistedPositionLogDataSource providePersistedPositionLogDataSource(
      SessionModule instance, Application applicationContext) {
    return (PersistedPositionLogDataSource) Preconditions.checkNotNullFromProvides(instance.providePersistedPositionLogDataSource(applicationContext));
  }

  @Override
  public PersistedPositionLogDataSource get() {
    // No result is stored, so repeated calls ask the module for a data source each time.
    return providePersistedPositionLogDataSource(module, (Application) applicationContextProvider.get());
  }
}
