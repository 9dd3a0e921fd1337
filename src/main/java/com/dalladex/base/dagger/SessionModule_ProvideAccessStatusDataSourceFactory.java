/*
 * Dagger factory that produces the AccessStatusDataSource binding by fetching each dependency from
 * its Provider and handing them to SessionModule.provideAccessStatusDataSource. Callers get an
 * instance through create and then call get() whenever a value is needed; the static provide
 * method offers the same path to callers that already hold the resolved arguments.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.iap.NewPurchaseRepo;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

/**
 * Uses raw Provider types, so a provider passed in the wrong slot is caught only by the casts in
 * get(), as a ClassCastException.
 */
public final class SessionModule_ProvideAccessStatusDataSourceFactory implements Provider {
    private final Provider accessTokenDataSourceProvider;
    private final Provider api2SessionServiceProvider;
    private final Provider ioDispatcherProvider;
    private final SessionModule module;
    private final Provider purchaseRepoProvider;
    private final Provider preferencesProvider;

    private SessionModule_ProvideAccessStatusDataSourceFactory(SessionModule sessionModule, Provider preferencesProvider, Provider accessTokenDataSourceProvider, Provider api2SessionServiceProvider, Provider purchaseRepoProvider, Provider ioDispatcherProvider) {
        this.module = sessionModule;
        this.preferencesProvider = preferencesProvider;
        this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
        this.api2SessionServiceProvider = api2SessionServiceProvider;
        this.purchaseRepoProvider = purchaseRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Arguments go in the module method's order: preferences, access token, session service,
     * purchase repo, I/O dispatcher.
     */
    public static SessionModule_ProvideAccessStatusDataSourceFactory create(SessionModule sessionModule, Provider preferencesProvider, Provider accessTokenDataSourceProvider, Provider api2SessionServiceProvider, Provider purchaseRepoProvider, Provider ioDispatcherProvider) {
        return new SessionModule_ProvideAccessStatusDataSourceFactory(sessionModule, preferencesProvider, accessTokenDataSourceProvider, api2SessionServiceProvider, purchaseRepoProvider, ioDispatcherProvider);
    }

    /**
     * Needs no factory instance; any exception from the module method passes straight through.
     */
    public static AccessStatusDataSource provideAccessStatusDataSource(SessionModule sessionModule, SharedPreferences sharedPreferences, AccessTokenDataSource accessTokenDataSource, Api2SessionService api2SessionService, NewPurchaseRepo newPurchaseRepo, CoroutineDispatcher coroutineDispatcher) {
        AccessStatusDataSource provideAccessStatusDataSource = sessionModule.provideAccessStatusDataSource(sharedPreferences, accessTokenDataSource, api2SessionService, newPurchaseRepo, coroutineDispatcher);
        // Preconditions.c is applied to the module's result before it is returned; this is the usual Dagger
        // non-null check on provision results.
        return (AccessStatusDataSource) Preconditions.checkNotNullFromProvides(provideAccessStatusDataSource);
    }

    /**
     * Caches nothing: each call asks all five providers again and runs the module method anew, so
     * any single-instance behavior comes from outside this class.
     */
    @Override
    public AccessStatusDataSource get() {
        return provideAccessStatusDataSource(this.module, (SharedPreferences) this.preferencesProvider.get(), (AccessTokenDataSource) this.accessTokenDataSourceProvider.get(), (Api2SessionService) this.api2SessionServiceProvider.get(), (NewPurchaseRepo) this.purchaseRepoProvider.get(), (CoroutineDispatcher) this.ioDispatcherProvider.get());
    }
}
