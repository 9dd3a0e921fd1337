/*
 * Supplies LiveEndedChecker from five dependencies. get() pulls the session, session manager, user
 * preferences, concert manager and database update manager from their providers, casts each one,
 * and hands them to the module, which builds a DefaultLiveEndedChecker. The result is null-checked
 * before return. Because this one checker feeds both the Chromecast and push-notification
 * bindings, those bindings resolve this factory (or its scoped wrapper) first.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideLiveEndedCheckerFactory implements Provider {
    private final Provider concertManagerProvider;
    private final Provider databaseUpdateManagerProvider;
    private final BackendModule module;
    private final Provider sessionManagerProvider;
    private final Provider sessionProvider;
    private final Provider userPreferencesProvider;

    /**
     * Every provider parameter is an untyped Provider, so the argument order in create() is the only
     * thing that ties each slot to its dependency. A swap compiles but fails with a
     * ClassCastException in get().
     */
    private BackendModule_ProvideLiveEndedCheckerFactory(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.module = backendModule;
        this.sessionProvider = provider;
        this.sessionManagerProvider = provider2;
        this.userPreferencesProvider = provider3;
        this.concertManagerProvider = provider4;
        this.databaseUpdateManagerProvider = provider5;
    }

    /**
     * The providers must arrive in the order session, session manager, user preferences, concert
     * manager, database update manager, matching the fields assigned in the constructor.
     */
    public static BackendModule_ProvideLiveEndedCheckerFactory create(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new BackendModule_ProvideLiveEndedCheckerFactory(backendModule, provider, provider2, provider3, provider4, provider5);
    }

    public static LiveEndedChecker provideLiveEndedChecker(BackendModule backendModule, DCHSessionV2 dCHSessionV2, SessionManager sessionManager, UserPreferences userPreferences, ConcertManager concertManager, DatabaseUpdateManager databaseUpdateManager) {
        return (LiveEndedChecker) Preconditions.checkNotNullFromProvides(backendModule.provideLiveEndedChecker(dCHSessionV2, sessionManager, userPreferences, concertManager, databaseUpdateManager));
    }

    @Override
    public LiveEndedChecker get() {
        // All five providers are resolved on every call, in the same order as the module's
        // parameters. No value is cached between calls.
        return provideLiveEndedChecker(this.module, (DCHSessionV2) this.sessionProvider.get(), (SessionManager) this.sessionManagerProvider.get(), (UserPreferences) this.userPreferencesProvider.get(), (ConcertManager) this.concertManagerProvider.get(), (DatabaseUpdateManager) this.databaseUpdateManagerProvider.get());
    }
}
