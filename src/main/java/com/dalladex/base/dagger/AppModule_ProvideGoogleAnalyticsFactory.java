/*
 * Exposes AppModule.provideGoogleAnalytics as a Dagger Factory with no inputs. Each get calls the
 * module method again and checks that the returned GoogleAnalytics is not null before handing it
 * out.
 */
package com.dalladex.base.dagger;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.a.Factory;
import dagger.a.Preconditions;

public final class AppModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AppModule module;

  public AppModule_ProvideGoogleAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GoogleAnalytics get() {
    return Preconditions.checkNotNull(module.provideGoogleAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalytics> create(AppModule module) {
    return new AppModule_ProvideGoogleAnalyticsFactory(module);
  }
}
