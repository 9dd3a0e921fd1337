/*
 * Builds DefaultPromoRepository from six providers. create stores them, and get reads each once,
 * casts it to the constructor's type and calls newInstance. The offers dependency is typed as the
 * GetOffersJsonUseCase interface, so the repository receives whatever implementation that provider
 * yields.
 */
package com.dalladex.promo;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.SessionManager;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class DefaultPromoRepository_Factory implements Provider {
    private final Provider accessStatusProvider;
    private final Provider getOffersJsonProvider;
    private final Provider ioDispatcherProvider;
    private final Provider preferencesProvider;
    private final Provider purchaseRepoProvider;
    private final Provider sessionManagerProvider;

    /**
     * Order: dispatcher, offers use case, preferences, purchase repo, session manager, access
     * status. create, newInstance and get keep this order, unlike the field declarations.
     */
    private DefaultPromoRepository_Factory(Provider ioDispatcherProvider, Provider getOffersJsonProvider, Provider preferencesProvider, Provider purchaseRepoProvider, Provider sessionManagerProvider, Provider accessStatusProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.getOffersJsonProvider = getOffersJsonProvider;
        this.preferencesProvider = preferencesProvider;
        this.purchaseRepoProvider = purchaseRepoProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.accessStatusProvider = accessStatusProvider;
    }

    public static DefaultPromoRepository_Factory create(Provider ioDispatcherProvider, Provider getOffersJsonProvider, Provider preferencesProvider, Provider purchaseRepoProvider, Provider sessionManagerProvider, Provider accessStatusProvider) {
        return new DefaultPromoRepository_Factory(ioDispatcherProvider, getOffersJsonProvider, preferencesProvider, purchaseRepoProvider, sessionManagerProvider, accessStatusProvider);
    }

    /**
     * No checks here, so a null argument reaches the constructor as it is.
     */
    public static DefaultPromoRepository newInstance(CoroutineDispatcher ioDispatcher, GetOffersJsonUseCase getOffersJsonUseCase, SharedPreferences preferences, NewPurchaseRepo purchaseRepo, SessionManager sessionManager, AccessStatusDataSource accessStatus) {
        return new DefaultPromoRepository(ioDispatcher, getOffersJsonUseCase, preferences, purchaseRepo, sessionManager, accessStatus);
    }

    @Override
    public DefaultPromoRepository get() {
        // A new repository per call, with each provider asked exactly once in constructor order.
        return newInstance((CoroutineDispatcher) this.ioDispatcherProvider.get(), (GetOffersJsonUseCase) this.getOffersJsonProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (NewPurchaseRepo) this.purchaseRepoProvider.get(), (SessionManager) this.sessionManagerProvider.get(), (AccessStatusDataSource) this.accessStatusProvider.get());
    }
}
