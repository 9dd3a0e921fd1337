package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.iap.NewPurchaseRepo;

import unnamed.dd7;
import unnamed.lk1;
import unnamed.qk7;

/**
 * Dagger factory that fetches each dependency from its provider on every get() call and delegates
 * to the module method.
 */
public final class SessionModule_ProvideAccessStatusDataSourceFactory implements qk7 {
    private final qk7 accessTokenDataSourceProvider;
    private final qk7 api2SessionServiceProvider;
    private final qk7 ioDispatcherProvider;
    private final SessionModule module;
    private final qk7 purchaseRepoProvider;
    private final qk7 preferencesProvider;

    /**
     * Providers are stored unresolved, so a dependency is created only when get() runs.
     */
    private SessionModule_ProvideAccessStatusDataSourceFactory(SessionModule sessionModule, qk7 preferencesProvider, qk7 accessTokenDataSourceProvider, qk7 api2SessionServiceProvider, qk7 purchaseRepoProvider, qk7 ioDispatcherProvider) {
        this.module = sessionModule;
        this.preferencesProvider = preferencesProvider;
        this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
        this.api2SessionServiceProvider = api2SessionServiceProvider;
        this.purchaseRepoProvider = purchaseRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static SessionModule_ProvideAccessStatusDataSourceFactory create(SessionModule sessionModule, qk7 preferencesProvider, qk7 accessTokenDataSourceProvider, qk7 api2SessionServiceProvider, qk7 purchaseRepoProvider, qk7 ioDispatcherProvider) {
        return new SessionModule_ProvideAccessStatusDataSourceFactory(sessionModule, preferencesProvider, accessTokenDataSourceProvider, api2SessionServiceProvider, purchaseRepoProvider, ioDispatcherProvider);
    }

    public static AccessStatusDataSource provideAccessStatusDataSource(SessionModule sessionModule, SharedPreferences sharedPreferences, AccessTokenDataSource accessTokenDataSource, Api2SessionService api2SessionService, NewPurchaseRepo newPurchaseRepo, lk1 coroutineDispatcher) {
        AccessStatusDataSource provideAccessStatusDataSource = sessionModule.provideAccessStatusDataSource(sharedPreferences, accessTokenDataSource, api2SessionService, newPurchaseRepo, coroutineDispatcher);
        // dd7.c is applied to the module's result before it is returned; this is the usual Dagger
        // non-null check on provision results.
        return (AccessStatusDataSource) dd7.c(provideAccessStatusDataSource);
    }

    @Override
    public AccessStatusDataSource get() {
        // The casts must line up with the create() argument order, because every provider field
        // has the same raw type.
        return provideAccessStatusDataSource(this.module, (SharedPreferences) this.preferencesProvider.get(), (AccessTokenDataSource) this.accessTokenDataSourceProvider.get(), (Api2SessionService) this.api2SessionServiceProvider.get(), (NewPurchaseRepo) this.purchaseRepoProvider.get(), (lk1) this.ioDispatcherProvider.get());
    }
}
