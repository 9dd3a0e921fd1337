/*
 * Builds PromoViewModel from six providers. create stores them, and get reads each once and passes
 * the results to newInstance, which calls the constructor. The dependencies are a session manager,
 * shared preferences, access status, a coroutine dispatcher, the usage log service and a
 * PromoRepository.
 */
package com.dalladex.promo;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class PromoViewModel_Factory implements Provider {
    private final Provider accessStatusProvider;
    private final Provider ioDispatcherProvider;
    private final Provider preferencesProvider;
    private final Provider promoRepositoryProvider;
    private final Provider sessionManagerProvider;
    private final Provider usageLogServiceProvider;

    /**
     * Order: session manager, preferences, access status, dispatcher, usage log, promo repository.
     * create, newInstance and get share it while the fields do not, so change parameter order in
     * all three together.
     */
    private PromoViewModel_Factory(Provider sessionManagerProvider, Provider preferencesProvider, Provider accessStatusProvider, Provider ioDispatcherProvider, Provider usageLogServiceProvider, Provider promoRepositoryProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.accessStatusProvider = accessStatusProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.usageLogServiceProvider = usageLogServiceProvider;
        this.promoRepositoryProvider = promoRepositoryProvider;
    }

    public static PromoViewModel_Factory create(Provider sessionManagerProvider, Provider preferencesProvider, Provider accessStatusProvider, Provider ioDispatcherProvider, Provider usageLogServiceProvider, Provider promoRepositoryProvider) {
        return new PromoViewModel_Factory(sessionManagerProvider, preferencesProvider, accessStatusProvider, ioDispatcherProvider, usageLogServiceProvider, promoRepositoryProvider);
    }

    /**
     * Takes the PromoRepository interface, so the view model gets whatever implementation its
     * provider yields.
     */
    public static PromoViewModel newInstance(SessionManager sessionManager, SharedPreferences preferences, AccessStatusDataSource accessStatus, CoroutineDispatcher ioDispatcher, UsageLogService usageLogService, PromoRepository promoRepository) {
        return new PromoViewModel(sessionManager, preferences, accessStatus, ioDispatcher, usageLogService, promoRepository);
    }

    @Override
    public PromoViewModel get() {
        // Builds a new view model per call; a provider of the wrong type fails with
        // ClassCastException here.
        return newInstance((SessionManager) this.sessionManagerProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (AccessStatusDataSource) this.accessStatusProvider.get(), (CoroutineDispatcher) this.ioDispatcherProvider.get(), (UsageLogService) this.usageLogServiceProvider.get(), (PromoRepository) this.promoRepositoryProvider.get());
    }
}
