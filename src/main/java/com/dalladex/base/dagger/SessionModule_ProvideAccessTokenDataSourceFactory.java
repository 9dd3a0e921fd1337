/*
 * Supplies an AccessTokenDataSource by taking a SharedPreferences, an Api2SessionService, a
 * DeviceInfo and a LogoutUseCase from four injected providers and handing them, with the
 * SessionModule, to the module's provideAccessTokenDataSource. Instances come only from create,
 * and get calls the providers and the module again on every invocation because the class keeps no
 * result.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.usecase.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideAccessTokenDataSourceFactory implements Factory {
    private final SessionModule module;

    /**
     * Raw Factory fields return Object, so get casts each result; a provider wired into the wrong
     * slot still compiles but fails with ClassCastException on the first get.
     */
    private final Factory preferencesProvider;

    private final Factory api2SessionServiceProvider;

    private final Factory deviceInfoProvider;

    private final Factory logoutUseCaseProvider;

    private SessionModule_ProvideAccessTokenDataSourceFactory(SessionModule module, Factory preferencesProvider, Factory api2SessionServiceProvider, Factory deviceInfoProvider, Factory logoutUseCaseProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.api2SessionServiceProvider = api2SessionServiceProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
    }

    public static AccessTokenDataSource provideAccessTokenDataSource(SessionModule module, SharedPreferences preferences, Api2SessionService api2SessionService, DeviceInfo deviceInfo, LogoutUseCase logoutUseCase) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so callers never receive a null data source.
        return (AccessTokenDataSource) Preconditions.checkNotNullFromProvides(
                module.provideAccessTokenDataSource(
                        preferences,
                        api2SessionService,
                        deviceInfo,
                        logoutUseCase));
    }

    @Override
    public AccessTokenDataSource get() {
        // Arguments are evaluated left to right, so the four providers are asked in this order; if
        // one throws, the module method is never reached.
        return provideAccessTokenDataSource(
                module,
                (SharedPreferences) preferencesProvider.get(),
                (Api2SessionService) api2SessionServiceProvider.get(),
                (DeviceInfo) deviceInfoProvider.get(),
                (LogoutUseCase) logoutUseCaseProvider.get());
    }

    public static SessionModule_ProvideAccessTokenDataSourceFactory create(SessionModule module, Factory preferencesProvider, Factory api2SessionServiceProvider, Factory deviceInfoProvider, Factory logoutUseCaseProvider) {
        return new SessionModule_ProvideAccessTokenDataSourceFactory(module, preferencesProvider, api2SessionServiceProvider, deviceInfoProvider, logoutUseCaseProvider);
    }

}
