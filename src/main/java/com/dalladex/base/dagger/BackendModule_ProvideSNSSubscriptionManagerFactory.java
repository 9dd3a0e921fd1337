/*
 * Supplies SNSSubscriptionManager from six dependencies: application, user preferences, device
 * info, endpoint, usage log service and access status data source. get() resolves each provider,
 * casts it, and calls the module, which reorders device info ahead of preferences for the
 * constructor. A null result from the module makes checkNotNullFromProvides throw.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.base.UserPreferences;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.UsageLogService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideSNSSubscriptionManagerFactory implements Provider {
    private final Provider applicationProvider;
    private final Provider deviceInfoProvider;
    private final Provider endpointProvider;
    /**
     * This field holds the AccessStatusDataSource provider, the sixth and last slot filled by
     * create().
     */
    private final Provider getAccessStatusDataSourceProvider;
    private final BackendModule module;
    private final Provider usageLogServiceProvider;
    private final Provider userPreferencesProvider;

    /**
     * The slots are filled in this order: application, user preferences, device info, endpoint,
     * usage log service, access status data source. Every slot is a raw Provider, so passing two
     * of them in the wrong order compiles and fails only with a ClassCastException in get().
     */
    private BackendModule_ProvideSNSSubscriptionManagerFactory(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.module = backendModule;
        this.applicationProvider = provider;
        this.userPreferencesProvider = provider2;
        this.deviceInfoProvider = provider3;
        this.endpointProvider = provider4;
        this.usageLogServiceProvider = provider5;
        this.getAccessStatusDataSourceProvider = provider6;
    }

    public static BackendModule_ProvideSNSSubscriptionManagerFactory create(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new BackendModule_ProvideSNSSubscriptionManagerFactory(backendModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SNSSubscriptionManager provideSNSSubscriptionManager(BackendModule backendModule, Application application, UserPreferences userPreferences, DeviceInfo deviceInfo, Endpoint endpoint, UsageLogService usageLogService, AccessStatusDataSource accessStatusDataSource) {
        return (SNSSubscriptionManager) Preconditions.checkNotNullFromProvides(backendModule.provideSNSSubscriptionManager(application, userPreferences, deviceInfo, endpoint, usageLogService, accessStatusDataSource));
    }

    @Override
    public SNSSubscriptionManager get() {
        // All six dependencies are resolved on each call. The endpoint comes from the same binding
        // the concert API service uses, so under singleton scoping both share one Endpoint.
        return provideSNSSubscriptionManager(this.module, (Application) this.applicationProvider.get(), (UserPreferences) this.userPreferencesProvider.get(), (DeviceInfo) this.deviceInfoProvider.get(), (Endpoint) this.endpointProvider.get(), (UsageLogService) this.usageLogServiceProvider.get(), (AccessStatusDataSource) this.getAccessStatusDataSourceProvider.get());
    }
}
