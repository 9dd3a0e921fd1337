/*
 * Supplies the Chromecast live-ended checker. get() resolves the Application and LiveEndedChecker
 * providers, then calls the module method, which registers the new checker as a listener before
 * returning it. The result passes through checkNotNullFromProvides, so a null from the module
 * throws instead of being injected.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.cast.ChromeCastLiveEndedChecker;
import com.dalladex.shared.LiveEndedChecker;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideChromeCastLiveEndedCheckerFactory implements Provider {
    private final Provider applicationProvider;
    private final Provider liveEndedCheckerProvider;
    private final BackendModule module;

    private BackendModule_ProvideChromeCastLiveEndedCheckerFactory(BackendModule backendModule, Provider provider, Provider provider2) {
        this.module = backendModule;
        this.applicationProvider = provider;
        this.liveEndedCheckerProvider = provider2;
    }

    /**
     * create() must receive the Application provider first and the LiveEndedChecker provider
     * second. Both are raw Providers, so a swap only shows up as a ClassCastException in get().
     */
    public static BackendModule_ProvideChromeCastLiveEndedCheckerFactory create(BackendModule backendModule, Provider provider, Provider provider2) {
        return new BackendModule_ProvideChromeCastLiveEndedCheckerFactory(backendModule, provider, provider2);
    }

    public static ChromeCastLiveEndedChecker provideChromeCastLiveEndedChecker(BackendModule backendModule, Application application, LiveEndedChecker liveEndedChecker) {
        return (ChromeCastLiveEndedChecker) Preconditions.checkNotNullFromProvides(backendModule.provideChromeCastLiveEndedChecker(application, liveEndedChecker));
    }

    @Override
    public ChromeCastLiveEndedChecker get() {
        // Both dependencies are fetched on each call, and nothing is cached here. Scoping in the
        // component is what keeps the listener registration to a single time.
        return provideChromeCastLiveEndedChecker(this.module, (Application) this.applicationProvider.get(), (LiveEndedChecker) this.liveEndedCheckerProvider.get());
    }
}
