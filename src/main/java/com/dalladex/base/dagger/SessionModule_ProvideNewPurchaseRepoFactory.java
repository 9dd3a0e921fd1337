package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.base.AdjustTracker;
import com.dalladex.iap.GooglePlayBillingClientDataSource;
import com.dalladex.iap.NewPurchaseRepo;

import unnamed.dd7;
import unnamed.qk7;
import unnamed.sk1;

/**
 * Supplies NewPurchaseRepo. applicationScope arrives only as sk1, and the cast in get() depends on
 * that binding.
 */
public final class SessionModule_ProvideNewPurchaseRepoFactory implements qk7 {
  private final SessionModule module;

  private final qk7 endpointProvider;

  private final qk7 adjustTrackerProvider;

  private final qk7 googlePlayBillingClientDataSourceProvider;

  private final qk7 applicationScopeProvider;

  /**
   * All four providers share the type qk7. Field order must follow the parameter order used by
   * create() and get().
   */
  private SessionModule_ProvideNewPurchaseRepoFactory(SessionModule module,
      qk7 endpointProvider, qk7 adjustTrackerProvider,
      qk7 googlePlayBillingClientDataSourceProvider,
      qk7 applicationScopeProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.googlePlayBillingClientDataSourceProvider = googlePlayBillingClientDataSourceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  public static SessionModule_ProvideNewPurchaseRepoFactory create(SessionModule module,
      qk7 endpointProvider, qk7 adjustTrackerProvider,
      qk7 googlePlayBillingClientDataSourceProvider,
      qk7 applicationScopeProvider) {
    return new SessionModule_ProvideNewPurchaseRepoFactory(module, endpointProvider, adjustTrackerProvider, googlePlayBillingClientDataSourceProvider, applicationScopeProvider);
  }

  /**
   * Static entry point that takes resolved dependencies, including the billing data source. The
   * result goes through dd7.c.
   */
  public static NewPurchaseRepo provideNewPurchaseRepo(SessionModule instance, Endpoint endpoint,
      AdjustTracker adjustTracker,
      GooglePlayBillingClientDataSource googlePlayBillingClientDataSource,
      sk1 applicationScope) {
    return (NewPurchaseRepo) dd7.c(instance.provideNewPurchaseRepo(endpoint, adjustTracker, googlePlayBillingClientDataSource, applicationScope));
  }

  /**
   * Each call resolves the billing data source anew. Whether that is a shared instance depends on
   * how that provider is bound.
   */
  @Override
  public NewPurchaseRepo get() {
    return provideNewPurchaseRepo(module, (Endpoint) endpointProvider.get(), (AdjustTracker) adjustTrackerProvider.get(), (GooglePlayBillingClientDataSource) googlePlayBillingClientDataSourceProvider.get(), (sk1) applicationScopeProvider.get());
  }
}
