/*
 * Builds DefaultAccessStatusDataSource objects from five injected providers. create stores the
 * providers. Each get call then reads one value from every provider, casts it to the matching
 * constructor type and passes the values, in a fixed order, to newInstance, which calls the
 * constructor. Because the providers are untyped, a provider wired to the wrong dependency still
 * compiles but fails with a ClassCastException inside get.
 */
package com.dalladex.access;

import android.content.SharedPreferences;

import com.dalladex.api.session.Api2SessionService;
import com.dalladex.iap.NewPurchaseRepo;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class DefaultAccessStatusDataSource_Factory implements Provider {
  private final Provider preferencesProvider;

  private final Provider accessTokenDataSourceProvider;

  private final Provider api2SessionServiceProvider;

  private final Provider purchaseRepoProvider;

  private final Provider ioDispatcherProvider;

  private DefaultAccessStatusDataSource_Factory(
      Provider preferencesProvider,
      Provider accessTokenDataSourceProvider,
      Provider api2SessionServiceProvider,
      Provider purchaseRepoProvider,
      Provider ioDispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
    this.api2SessionServiceProvider = api2SessionServiceProvider;
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Returns a new DefaultAccessStatusDataSource on every call; whether its dependencies are shared
   * between instances depends only on what each provider returns.
   */
  @Override
  public DefaultAccessStatusDataSource get() {
    return newInstance(
        (SharedPreferences) preferencesProvider.get(),
        (AccessTokenDataSource) accessTokenDataSourceProvider.get(),
        (Api2SessionService) api2SessionServiceProvider.get(),
        (NewPurchaseRepo) purchaseRepoProvider.get(),
        (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Static entry point, since the constructor is private; the arguments are positional, so the
   * compiler does not catch two swapped providers.
   */
  public static DefaultAccessStatusDataSource_Factory create(
      Provider preferencesProvider,
      Provider accessTokenDataSourceProvider,
      Provider api2SessionServiceProvider,
      Provider purchaseRepoProvider,
      Provider ioDispatcherProvider) {
    return new DefaultAccessStatusDataSource_Factory(preferencesProvider, accessTokenDataSourceProvider, api2SessionServiceProvider, purchaseRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the data source directly when the five dependencies are already at hand.
   */
  public static DefaultAccessStatusDataSource newInstance(SharedPreferences preferences,
      AccessTokenDataSource accessTokenDataSource, Api2SessionService api2SessionService,
      NewPurchaseRepo purchaseRepo, CoroutineDispatcher ioDispatcher) {
    return new DefaultAccessStatusDataSource(preferences, accessTokenDataSource, api2SessionService, purchaseRepo, ioDispatcher);
  }
}
