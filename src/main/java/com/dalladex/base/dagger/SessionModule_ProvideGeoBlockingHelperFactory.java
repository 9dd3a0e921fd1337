/*
 * Supplies a GeoBlockingHelper that SessionModule builds from the SessionManager. get() resolves
 * the manager and passes it to the static method, which turns a null module result into an
 * exception.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideGeoBlockingHelperFactory implements Provider {
  private final SessionModule module;

  private final Provider sessionManagerProvider;

  private SessionModule_ProvideGeoBlockingHelperFactory(SessionModule module,
      Provider sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static SessionModule_ProvideGeoBlockingHelperFactory create(SessionModule module,
      Provider sessionManagerProvider) {
    return new SessionModule_ProvideGeoBlockingHelperFactory(module, sessionManagerProvider);
  }

  /**
   * Static entry point for direct use with a SessionManager the caller already holds. The result
   * goes through Preconditions.c before the cast.
   */
  public static GeoBlockingHelper provideGeoBlockingHelper(SessionModule instance,
      SessionManager sessionManager) {
    return (GeoBlockingHelper) Preconditions.checkNotNullFromProvides(instance.provideGeoBlockingHelper(sessionManager));
  }

  @Override
  public GeoBlockingHelper get() {
    // The SessionManager is fetched on each call, and a new helper is requested from the module
    // every time, since this factory holds no cached result.
    return provideGeoBlockingHelper(module, (SessionManager) sessionManagerProvider.get());
  }
}
