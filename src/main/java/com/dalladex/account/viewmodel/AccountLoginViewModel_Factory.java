/*
 * Builds AccountLoginViewModel instances for Dagger from providers of the session, the session
 * manager, the purchase repository and the endpoint. create() stores the providers. get() fetches
 * one value from each provider and passes them in constructor order to newInstance. Nothing is
 * cached here, so every get() call produces a separate view model.
 */
package com.dalladex.account.viewmodel;

import com.dalladex.api.Endpoint;
import com.dalladex.iap.PurchaseRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLoginViewModel_Factory implements Factory<AccountLoginViewModel> {
  private final Provider<DCHSessionV2> sessionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PurchaseRepo> purchasesProvider;

  private final Provider<Endpoint> endpointProvider;

  public AccountLoginViewModel_Factory(Provider<DCHSessionV2> sessionProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<PurchaseRepo> purchasesProvider,
      Provider<Endpoint> endpointProvider) {
    this.sessionProvider = sessionProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.purchasesProvider = purchasesProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public AccountLoginViewModel get() {
    // The providers are read only at this point, so unscoped dependencies are created anew for
    // each view model.
    return newInstance(sessionProvider.get(), sessionManagerProvider.get(), purchasesProvider.get(), endpointProvider.get());
  }

  public static AccountLoginViewModel_Factory create(Provider<DCHSessionV2> sessionProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<PurchaseRepo> purchasesProvider,
      Provider<Endpoint> endpointProvider) {
    return new AccountLoginViewModel_Factory(sessionProvider, sessionManagerProvider, purchasesProvider, endpointProvider);
  }

  /**
   * Static, so a component can construct the view model directly from values it already holds.
   */
  public static AccountLoginViewModel newInstance(DCHSessionV2 session,
      SessionManager sessionManager, PurchaseRepo purchases, Endpoint endpoint) {
    return new AccountLoginViewModel(session, sessionManager, purchases, endpoint);
  }
}
