/*
 * Exposes AppModule.provideFirebaseAnalytics as a Dagger Factory with no inputs. Each get calls
 * the module method again and checks that the returned FirebaseAnalytics is not null before
 * handing it out.
 */
package com.dalladex.base.dagger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.a.Factory;
import dagger.a.Preconditions;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(module.provideFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(AppModule module) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(module);
  }
}
