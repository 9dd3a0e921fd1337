package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.cast.ChromeCastLiveEndedChecker;
import com.dalladex.shared.LiveEndedChecker;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Provider for the ChromeCast checker. Each get() fetches the Application and the LiveEndedChecker
 * from their providers and then calls the module, which registers a listener.
 */
public final class BackendModule_ProvideChromeCastLiveEndedCheckerFactory implements qk7 {
    private final qk7 applicationProvider;
    private final qk7 liveEndedCheckerProvider;
    private final BackendModule module;

    private BackendModule_ProvideChromeCastLiveEndedCheckerFactory(BackendModule backendModule, qk7 provider, qk7 provider2) {
        this.module = backendModule;
        this.applicationProvider = provider;
        this.liveEndedCheckerProvider = provider2;
    }

    public static BackendModule_ProvideChromeCastLiveEndedCheckerFactory create(BackendModule backendModule, qk7 provider, qk7 provider2) {
        return new BackendModule_ProvideChromeCastLiveEndedCheckerFactory(backendModule, provider, provider2);
    }

    public static ChromeCastLiveEndedChecker provideChromeCastLiveEndedChecker(BackendModule backendModule, Application application, LiveEndedChecker liveEndedChecker) {
        return (ChromeCastLiveEndedChecker) dd7.c(backendModule.provideChromeCastLiveEndedChecker(application, liveEndedChecker));
    }

    @Override
    public ChromeCastLiveEndedChecker get() {
        // Without outer scoping, each call would register one more listener on the
        // LiveEndedChecker.
        return provideChromeCastLiveEndedChecker(this.module, (Application) this.applicationProvider.get(), (LiveEndedChecker) this.liveEndedCheckerProvider.get());
    }
}
