/*
 * Supplies PromoRepository objects by resolving six providers and passing the values to
 * SessionModule.providePromoRepo. The create method captures the module with a dispatcher, an
 * offers-JSON use case, preferences, a purchase repo, a session manager and an access-status
 * source. Each get call resolves every provider again and routes the call through the static
 * providePromoRepo, whose null check turns a null repository into a NullPointerException. The
 * factory keeps no result between calls.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.promo.GetOffersJsonUseCase;
import com.dalladex.promo.PromoRepository;
import com.dalladex.session.SessionManager;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvidePromoRepoFactory implements Provider<PromoRepository> {
  private final SessionModule module;

  /**
   * The type is a plain CoroutineDispatcher, so nothing here tells an IO dispatcher apart from any
   * other. The caller of create must pass the intended one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetOffersJsonUseCase> getOffersJsonProvider;

  /**
   * SharedPreferences is likewise unqualified at this point, and the module receives whichever
   * preferences provider was handed to create.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<NewPurchaseRepo> purchaseRepoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccessStatusDataSource> accessStatusProvider;

  private SessionModule_ProvidePromoRepoFactory(
      SessionModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetOffersJsonUseCase> getOffersJsonProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<NewPurchaseRepo> purchaseRepoProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    this.module = module;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getOffersJsonProvider = getOffersJsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accessStatusProvider = accessStatusProvider;
  }

  public static SessionModule_ProvidePromoRepoFactory create(
      SessionModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetOffersJsonUseCase> getOffersJsonProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<NewPurchaseRepo> purchaseRepoProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    // Arguments are stored in the order the constructor declares them. Swapping two same-typed
    // providers would compile but wire the wrong dependency.
    return new SessionModule_ProvidePromoRepoFactory(
        module,
        ioDispatcherProvider,
        getOffersJsonProvider,
        preferencesProvider,
        purchaseRepoProvider,
        sessionManagerProvider,
        accessStatusProvider);
  }

  /**
   * Because this method is static, it can build a repository without any factory instance. A null
   * return from the module method becomes a NullPointerException here.
   */
  public static PromoRepository providePromoRepo(
      SessionModule instance,
      CoroutineDispatcher ioDispatcher,
      GetOffersJsonUseCase getOffersJsonUseCase,
      SharedPreferences preferences,
      NewPurchaseRepo purchaseRepo,
      SessionManager sessionManager,
      AccessStatusDataSource accessStatusDataSource) {
    return Preconditions.checkNotNull(
        instance
            .providePromoRepo(
                ioDispatcher,
                getOffersJsonUseCase,
                preferences,
                purchaseRepo,
                sessionManager,
                accessStatusDataSource));
  }

  @Override
  public PromoRepository get() {
    // Six provider lookups happen on every call, in argument order, before the module method runs.
    return providePromoRepo(
        module,
        ioDispatcherProvider.get(),
        getOffersJsonProvider.get(),
        preferencesProvider.get(),
        purchaseRepoProvider.get(),
        sessionManagerProvider.get(),
        accessStatusProvider.get());
  }
}
