package com.dalladex.base.dagger;

import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Supplies a GeoBlockingHelper built from the SessionManager that its provider currently returns.
 */
public final class SessionModule_ProvideGeoBlockingHelperFactory implements qk7 {
  private final SessionModule module;

  private final qk7 sessionManagerProvider;

  private SessionModule_ProvideGeoBlockingHelperFactory(SessionModule module,
      qk7 sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static SessionModule_ProvideGeoBlockingHelperFactory create(SessionModule module,
      qk7 sessionManagerProvider) {
    return new SessionModule_ProvideGeoBlockingHelperFactory(module, sessionManagerProvider);
  }

  /**
   * Static entry point for direct use with a SessionManager the caller already holds. The result
   * goes through dd7.c before the cast.
   */
  public static GeoBlockingHelper provideGeoBlockingHelper(SessionModule instance,
      SessionManager sessionManager) {
    return (GeoBlockingHelper) dd7.c(instance.provideGeoBlockingHelper(sessionManager));
  }

  /**
   * The SessionManager is fetched again on every call.
   */
  @Override
  public GeoBlockingHelper get() {
    return provideGeoBlockingHelper(module, (SessionManager) sessionManagerProvider.get());
  }
}
