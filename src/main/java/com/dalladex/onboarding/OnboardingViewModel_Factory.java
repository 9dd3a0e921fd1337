/*
 * Creates OnboardingViewModel instances from five injected providers. create stores the providers,
 * and get pulls one value from each and passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready objects.
 */
package com.dalladex.onboarding;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.AppLaunchRepo;
import com.dalladex.session.UsageLogService;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Provider {
    private final Provider accessProvider;
    private final Provider appLaunchRepoProvider;
    private final Provider preferencesProvider;
    private final Provider purchaseRepoProvider;
    private final Provider usageLogServiceProvider;

    /**
     * Parameter order (preferences, usage log, purchases, access, app launch) is shared by create,
     * newInstance and get but not by the field declarations, so reorder all of them together.
     */
    private OnboardingViewModel_Factory(Provider preferencesProvider, Provider usageLogServiceProvider, Provider purchaseRepoProvider, Provider accessProvider, Provider appLaunchRepoProvider) {
        this.preferencesProvider = preferencesProvider;
        this.usageLogServiceProvider = usageLogServiceProvider;
        this.purchaseRepoProvider = purchaseRepoProvider;
        this.accessProvider = accessProvider;
        this.appLaunchRepoProvider = appLaunchRepoProvider;
    }

    public static OnboardingViewModel_Factory create(Provider preferencesProvider, Provider usageLogServiceProvider, Provider purchaseRepoProvider, Provider accessProvider, Provider appLaunchRepoProvider) {
        return new OnboardingViewModel_Factory(preferencesProvider, usageLogServiceProvider, purchaseRepoProvider, accessProvider, appLaunchRepoProvider);
    }

    public static OnboardingViewModel newInstance(SharedPreferences preferences, UsageLogService usageLogService, NewPurchaseRepo purchaseRepo, AccessStatusDataSource access, AppLaunchRepo appLaunchRepo) {
        return new OnboardingViewModel(preferences, usageLogService, purchaseRepo, access, appLaunchRepo);
    }

    @Override
    public OnboardingViewModel get() {
        // Each call asks every provider once and builds a new view model. The providers are raw,
        // so one yielding the wrong type fails here with ClassCastException, not at create.
        return newInstance((SharedPreferences) this.preferencesProvider.get(), (UsageLogService) this.usageLogServiceProvider.get(), (NewPurchaseRepo) this.purchaseRepoProvider.get(), (AccessStatusDataSource) this.accessProvider.get(), (AppLaunchRepo) this.appLaunchRepoProvider.get());
    }
}
