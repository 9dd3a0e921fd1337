/*
 * Produces the analytics Tracker for Dagger from two other bindings. On each get it fetches a
 * GoogleAnalytics and a SessionManager from their providers and passes both to
 * AppModule.provideTracker. The result is checked to be non-null, and this factory keeps no
 * Tracker of its own, so every get calls the module again.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.SessionManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideTrackerFactory(AppModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Tracker get() {
    // Java evaluates arguments left to right, so the GoogleAnalytics provider runs before the
    // SessionManager provider. If either throws, provideTracker is never called.
    return Preconditions.checkNotNull(module.provideTracker(googleAnalyticsProvider.get(), sessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(AppModule module,
      Provider<GoogleAnalytics> googleAnalyticsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideTrackerFactory(module, googleAnalyticsProvider, sessionManagerProvider);
  }
}
