/*
 * Supplies a DCHSessionV2, the widest construction in this package, by collecting twelve inputs
 * from separate providers and passing them with the SessionModule to provideDCHSessionV2. Among
 * them are the Api2SessionService, AccessTokenDataSource and DeviceInfo types that sibling
 * factories here produce, plus ping, error log, session manager, preferences, language, endpoint,
 * tracker and access status inputs. Each get asks every provider again in parameter order and then
 * calls the module, and nothing is cached between calls. The twelve provider fields, the
 * constructor and create all use the same positional order, which the casts in get rely on.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.log.ErrorLogService;
import com.dalladex.api.ping.PingService;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.base.AdjustTracker;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideDCHSessionV2Factory implements Factory {
    private final SessionModule module;

    /**
     * Named for a context, but get casts its value to Application, so it must yield the
     * Application itself.
     */
    private final Factory contextProvider;

    private final Factory api2SessionServiceProvider;

    private final Factory pingServiceProvider;

    private final Factory errorLogServiceProvider;

    private final Factory sessionManagerProvider;

    private final Factory userPreferencesProvider;

    private final Factory deviceInfoProvider;

    private final Factory languageProvider;

    private final Factory endpointProvider;

    private final Factory adjustTrackerProvider;

    private final Factory accessStatusDataSourceProvider;

    /**
     * The last of the twelve providers; its position here, in the constructor and in create must
     * stay aligned with the final argument of provideDCHSessionV2.
     */
    private final Factory accessTokenDataSourceProvider;

    /**
     * Private so instances come only through create; it just stores the module and the twelve
     * providers without calling any of them, so no dependency is resolved until get.
     */
    private SessionModule_ProvideDCHSessionV2Factory(SessionModule module, Factory contextProvider, Factory api2SessionServiceProvider, Factory pingServiceProvider, Factory errorLogServiceProvider, Factory sessionManagerProvider, Factory userPreferencesProvider, Factory deviceInfoProvider, Factory languageProvider, Factory endpointProvider, Factory adjustTrackerProvider, Factory accessStatusDataSourceProvider, Factory accessTokenDataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.api2SessionServiceProvider = api2SessionServiceProvider;
        this.pingServiceProvider = pingServiceProvider;
        this.errorLogServiceProvider = errorLogServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.languageProvider = languageProvider;
        this.endpointProvider = endpointProvider;
        this.adjustTrackerProvider = adjustTrackerProvider;
        this.accessStatusDataSourceProvider = accessStatusDataSourceProvider;
        this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
    }

    public static DCHSessionV2 provideDCHSessionV2(SessionModule module, Application application, Api2SessionService api2SessionService, PingService pingService, ErrorLogService errorLogService, SessionManager sessionManager, UserPreferences userPreferences, DeviceInfo deviceInfo, Language language, Endpoint endpoint, AdjustTracker adjustTracker, AccessStatusDataSource accessStatusDataSource, AccessTokenDataSource accessTokenDataSource) {
        // Passes the module's result through checkNotNullFromProvides, which throws
        // NullPointerException on null so injected sessions are never null.
        return (DCHSessionV2) Preconditions.checkNotNullFromProvides(
                module.provideDCHSessionV2(
                        application,
                        api2SessionService,
                        pingService,
                        errorLogService,
                        sessionManager,
                        userPreferences,
                        deviceInfo,
                        language,
                        endpoint,
                        adjustTracker,
                        accessStatusDataSource,
                        accessTokenDataSource));
    }

    @Override
    public DCHSessionV2 get() {
        // Evaluates contextProvider first and accessTokenDataSourceProvider last; if any provider
        // throws, the ones after it are not asked and the module method is not called.
        return provideDCHSessionV2(
                module,
                (Application) contextProvider.get(),
                (Api2SessionService) api2SessionServiceProvider.get(),
                (PingService) pingServiceProvider.get(),
                (ErrorLogService) errorLogServiceProvider.get(),
                (SessionManager) sessionManagerProvider.get(),
                (UserPreferences) userPreferencesProvider.get(),
                (DeviceInfo) deviceInfoProvider.get(),
                (Language) languageProvider.get(),
                (Endpoint) endpointProvider.get(),
                (AdjustTracker) adjustTrackerProvider.get(),
                (AccessStatusDataSource) accessStatusDataSourceProvider.get(),
                (AccessTokenDataSource) accessTokenDataSourceProvider.get());
    }

    public static SessionModule_ProvideDCHSessionV2Factory create(SessionModule module, Factory contextProvider, Factory api2SessionServiceProvider, Factory pingServiceProvider, Factory errorLogServiceProvider, Factory sessionManagerProvider, Factory userPreferencesProvider, Factory deviceInfoProvider, Factory languageProvider, Factory endpointProvider, Factory adjustTrackerProvider, Factory accessStatusDataSourceProvider, Factory accessTokenDataSourceProvider) {
        // Every parameter after module is a raw Factory, so the compiler cannot catch two
        // providers passed in swapped positions; such a mix-up surfaces only as a
        // ClassCastException inside get.
        return new SessionModule_ProvideDCHSessionV2Factory(module, contextProvider, api2SessionServiceProvider, pingServiceProvider, errorLogServiceProvider, sessionManagerProvider, userPreferencesProvider, deviceInfoProvider, languageProvider, endpointProvider, adjustTrackerProvider, accessStatusDataSourceProvider, accessTokenDataSourceProvider);
    }

}
