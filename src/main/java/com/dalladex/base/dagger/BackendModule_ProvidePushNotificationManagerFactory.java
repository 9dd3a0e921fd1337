/*
 * Supplies PushNotificationManager. get() resolves the Application, ConcertManager and
 * LiveEndedChecker providers and passes them to the module, which reorders them for the manager's
 * constructor. The result goes through checkNotNullFromProvides, so a null from the module throws
 * rather than being injected.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.cloudmessaging.PushNotificationManager;
import com.dalladex.db.ConcertManager;
import com.dalladex.shared.LiveEndedChecker;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvidePushNotificationManagerFactory implements Provider {
    private final Provider applicationProvider;
    private final Provider concertManagerProvider;
    private final Provider liveEndedCheckerProvider;
    private final BackendModule module;

    /**
     * The slot order is application, concert manager, live-ended checker. The provider arguments
     * to create() must follow this order, since the raw Provider type cannot catch a mismatch at
     * compile time.
     */
    private BackendModule_ProvidePushNotificationManagerFactory(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3) {
        this.module = backendModule;
        this.applicationProvider = provider;
        this.concertManagerProvider = provider2;
        this.liveEndedCheckerProvider = provider3;
    }

    public static BackendModule_ProvidePushNotificationManagerFactory create(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3) {
        return new BackendModule_ProvidePushNotificationManagerFactory(backendModule, provider, provider2, provider3);
    }

    public static PushNotificationManager providePushNotificationManager(BackendModule backendModule, Application application, ConcertManager concertManager, LiveEndedChecker liveEndedChecker) {
        return (PushNotificationManager) Preconditions.checkNotNullFromProvides(backendModule.providePushNotificationManager(application, concertManager, liveEndedChecker));
    }

    @Override
    public PushNotificationManager get() {
        // Resolving the LiveEndedChecker provider here can build that checker on first use. Under
        // singleton scoping, the manager then shares it with the Chromecast checker.
        return providePushNotificationManager(this.module, (Application) this.applicationProvider.get(), (ConcertManager) this.concertManagerProvider.get(), (LiveEndedChecker) this.liveEndedCheckerProvider.get());
    }
}
