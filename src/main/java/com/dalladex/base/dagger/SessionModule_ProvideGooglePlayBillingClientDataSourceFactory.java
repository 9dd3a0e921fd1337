package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.api.Endpoint;
import com.dalladex.iap.GooglePlayBillingClientDataSource;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Supplies GooglePlayBillingClientDataSource from the Application and the Endpoint.
 */
public final class SessionModule_ProvideGooglePlayBillingClientDataSourceFactory implements qk7 {
  private final SessionModule module;

  private final qk7 applicationProvider;

  private final qk7 endpointProvider;

  /**
   * Both providers have the same type qk7, so swapping them compiles but fails at the casts in
   * get().
   */
  private SessionModule_ProvideGooglePlayBillingClientDataSourceFactory(SessionModule module,
      qk7 applicationProvider, qk7 endpointProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.endpointProvider = endpointProvider;
  }

  public static SessionModule_ProvideGooglePlayBillingClientDataSourceFactory create(
      SessionModule module, qk7 applicationProvider,
      qk7 endpointProvider) {
    return new SessionModule_ProvideGooglePlayBillingClientDataSourceFactory(module, applicationProvider, endpointProvider);
  }

  /**
   * Static entry point for callers that already hold an Application and an Endpoint. The result
   * goes through dd7.c.
   */
  public static GooglePlayBillingClientDataSource provideGooglePlayBillingClientDataSource(
      SessionModule instance, Application application, Endpoint endpoint) {
    return (GooglePlayBillingClientDataSource) dd7.c(instance.provideGooglePlayBillingClientDataSource(application, endpoint));
  }

  /**
   * Pulls both values fresh on each call.
   */
  @Override
  public GooglePlayBillingClientDataSource get() {
    return provideGooglePlayBillingClientDataSource(module, (Application) applicationProvider.get(), (Endpoint) endpointProvider.get());
  }
}
