/*
 * Supplies PurchaseRepo from SessionModule for Dagger. get() pulls the endpoint and tracker from
 * their providers and passes them with the module to the static providePurchaseRepo. That method
 * calls the module's provider method and null-checks the result. Each get() call runs the module
 * method again, so sharing one repository depends on the component scoping this binding.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.base.AdjustTracker;
import com.dalladex.iap.PurchaseRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidePurchaseRepoFactory implements Factory<PurchaseRepo> {
  private final SessionModule module;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  public SessionModule_ProvidePurchaseRepoFactory(SessionModule module,
      Provider<Endpoint> endpointProvider, Provider<AdjustTracker> adjustTrackerProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
  }

  @Override
  public PurchaseRepo get() {
    // Both providers are read at call time, so the endpoint seen is whatever its provider returns
    // when the repository is built.
    return providePurchaseRepo(module, endpointProvider.get(), adjustTrackerProvider.get());
  }

  public static SessionModule_ProvidePurchaseRepoFactory create(SessionModule module,
      Provider<Endpoint> endpointProvider, Provider<AdjustTracker> adjustTrackerProvider) {
    return new SessionModule_ProvidePurchaseRepoFactory(module, endpointProvider, adjustTrackerProvider);
  }

  public static PurchaseRepo providePurchaseRepo(SessionModule instance, Endpoint endpoint,
      AdjustTracker adjustTracker) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseRepo(endpoint, adjustTracker));
  }
}
