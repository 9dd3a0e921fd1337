package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.api.Endpoint;
import com.dalladex.iap.GooglePlayBillingClientDataSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GooglePlayBillingClientDataSource from the Application and the Endpoint.
 */
public final class SessionModule_ProvideGooglePlayBillingClientDataSourceFactory implements Provider {
  private final SessionModule module;

  private final Provider applicationProvider;

  private final Provider endpointProvider;

  /**
   * Both providers have the same type Provider, so swapping them compiles but fails at the casts in
   * get().
   */
  private SessionModule_ProvideGooglePlayBillingClientDataSourceFactory(SessionModule module,
      Provider applicationProvider, Provider endpointProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.endpointProvider = endpointProvider;
  }

  public static SessionModule_ProvideGooglePlayBillingClientDataSourceFactory create(
      SessionModule module, Provider applicationProvider,
      Provider endpointProvider) {
    return new SessionModule_ProvideGooglePlayBillingClientDataSourceFactory(module, applicationProvider, endpointProvider);
  }

  /**
   * Static entry point for callers that already hold an Application and an Endpoint. The result
   * goes through Preconditions.c.
   */
  public static GooglePlayBillingClientDataSource provideGooglePlayBillingClientDataSource(
      SessionModule instance, Application application, Endpoint endpoint) {
    return (GooglePlayBillingClientDataSource) Preconditions.checkNotNullFromProvides(instance.provideGooglePlayBillingClientDataSource(application, endpoint));
  }

  /**
   * Pulls both values fresh on each call.
   */
  @Override
  public GooglePlayBillingClientDataSource get() {
    return provideGooglePlayBillingClientDataSource(module, (Application) applicationProvider.get(), (Endpoint) endpointProvider.get());
  }
}
