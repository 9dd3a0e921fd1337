package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.base.UserPreferences;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.UsageLogService;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Provider for SNSSubscriptionManager. The six providers follow the module method order:
 * application, preferences, device info, endpoint, usage log, access status.
 */
public final class BackendModule_ProvideSNSSubscriptionManagerFactory implements qk7 {
    private final qk7 applicationProvider;
    private final qk7 deviceInfoProvider;
    private final qk7 endpointProvider;
    private final qk7 getAccessStatusDataSourceProvider;
    private final BackendModule module;
    private final qk7 usageLogServiceProvider;
    private final qk7 userPreferencesProvider;

    /**
     * The constructor takes preferences before device info, but the module swaps them when it
     * calls the manager's constructor. Keep create() arguments in this factory's order.
     */
    private BackendModule_ProvideSNSSubscriptionManagerFactory(BackendModule backendModule, qk7 provider, qk7 provider2, qk7 provider3, qk7 provider4, qk7 provider5, qk7 provider6) {
        this.module = backendModule;
        this.applicationProvider = provider;
        this.userPreferencesProvider = provider2;
        this.deviceInfoProvider = provider3;
        this.endpointProvider = provider4;
        this.usageLogServiceProvider = provider5;
        this.getAccessStatusDataSourceProvider = provider6;
    }

    public static BackendModule_ProvideSNSSubscriptionManagerFactory create(BackendModule backendModule, qk7 provider, qk7 provider2, qk7 provider3, qk7 provider4, qk7 provider5, qk7 provider6) {
        return new BackendModule_ProvideSNSSubscriptionManagerFactory(backendModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SNSSubscriptionManager provideSNSSubscriptionManager(BackendModule backendModule, Application application, UserPreferences userPreferences, DeviceInfo deviceInfo, Endpoint endpoint, UsageLogService usageLogService, AccessStatusDataSource accessStatusDataSource) {
        return (SNSSubscriptionManager) dd7.c(backendModule.provideSNSSubscriptionManager(application, userPreferences, deviceInfo, endpoint, usageLogService, accessStatusDataSource));
    }

    @Override
    public SNSSubscriptionManager get() {
        // The casts here assume each slot holds the type assigned to it above; a mis-ordered
        // create() call only fails at this point, at runtime.
        return provideSNSSubscriptionManager(this.module, (Application) this.applicationProvider.get(), (UserPreferences) this.userPreferencesProvider.get(), (DeviceInfo) this.deviceInfoProvider.get(), (Endpoint) this.endpointProvider.get(), (UsageLogService) this.usageLogServiceProvider.get(), (AccessStatusDataSource) this.getAccessStatusDataSourceProvider.get());
    }
}
