package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.base.AdjustTracker;
import com.dalladex.iap.GooglePlayBillingClientDataSource;
import com.dalladex.iap.NewPurchaseRepo;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies NewPurchaseRepo. applicationScope arrives only as CoroutineScope, and the cast in get() depends on
 * that binding.
 */
public final class SessionModule_ProvideNewPurchaseRepoFactory implements Provider {
  private final SessionModule module;

  private final Provider endpointProvider;

  private final Provider adjustTrackerProvider;

  private final Provider googlePlayBillingClientDataSourceProvider;

  private final Provider applicationScopeProvider;

  /**
   * All four providers share the type Provider. Field order must follow the parameter order used by
   * create() and get().
   */
  private SessionModule_ProvideNewPurchaseRepoFactory(SessionModule module,
      Provider endpointProvider, Provider adjustTrackerProvider,
      Provider googlePlayBillingClientDataSourceProvider,
      Provider applicationScopeProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.googlePlayBillingClientDataSourceProvider = googlePlayBillingClientDataSourceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  public static SessionModule_ProvideNewPurchaseRepoFactory create(SessionModule module,
      Provider endpointProvider, Provider adjustTrackerProvider,
      Provider googlePlayBillingClientDataSourceProvider,
      Provider applicationScopeProvider) {
    return new SessionModule_ProvideNewPurchaseRepoFactory(module, endpointProvider, adjustTrackerProvider, googlePlayBillingClientDataSourceProvider, applicationScopeProvider);
  }

  /**
   * Static entry point that takes resolved dependencies, including the billing data source. The
   * result goes through Preconditions.c.
   */
  public static NewPurchaseRepo provideNewPurchaseRepo(SessionModule instance, Endpoint endpoint,
      AdjustTracker adjustTracker,
      GooglePlayBillingClientDataSource googlePlayBillingClientDataSource,
      CoroutineScope applicationScope) {
    return (NewPurchaseRepo) Preconditions.checkNotNullFromProvides(instance.provideNewPurchaseRepo(endpoint, adjustTracker, googlePlayBillingClientDataSource, applicationScope));
  }

  /**
   * Each call resolves the billing data source anew. Whether that is a shared instance depends on
   * how that provider is bound.
   */
  @Override
  public NewPurchaseRepo get() {
    return provideNewPurchaseRepo(module, (Endpoint) endpointProvider.get(), (AdjustTracker) adjustTrackerProvider.get(), (GooglePlayBillingClientDataSource) googlePlayBillingClientDataSourceProvider.get(), (CoroutineScope) applicationScopeProvider.get());
  }
}
