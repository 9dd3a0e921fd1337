/*
 * Declares the backend bindings: HTTP access (an uncached client, a client factory, the endpoint,
 * the concert API service and Gson), a background scheduler, image selection, and the live-ended
 * and push-notification objects. All twelve methods are @Singleton, so a component holding this
 * module builds each object once and hands the same instance to every consumer. Several bindings
 * feed one another: the endpoint goes into both the API service and the SNS subscription manager,
 * and the one LiveEndedChecker goes into both the Chromecast checker and the push-notification
 * manager.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.api.util.OkHttpClientFactory;
import com.dalladex.api.util.http.HttpClient;
import com.dalladex.api.util.http.OkHttpClientImpl;
import com.dalladex.base.UserPreferences;
import com.dalladex.cast.ChromeCastLiveEndedChecker;
import com.dalladex.cloudmessaging.PushNotificationManager;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.StaticGsonInstance;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.shared.DefaultLiveEndedChecker;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DefaultImageSelector;
import com.dalladex.util.ImageSelector;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;

@dagger.Module
public final class BackendModule {
    @Provides
    @Singleton
    @Named("backendAccessScheduler")
    public final Scheduler provideBackendAccessScheduler() {
        // Scheduler backed by a fixed pool of 10 threads
        Scheduler from = Schedulers.from(Executors.newFixedThreadPool(10));
        return from;
    }

    @Provides
    @Singleton
    public final ChromeCastLiveEndedChecker provideChromeCastLiveEndedChecker(Application application, LiveEndedChecker liveEndedChecker) {
        ChromeCastLiveEndedChecker chromeCastLiveEndedChecker = new ChromeCastLiveEndedChecker(application);
        liveEndedChecker.addListener(chromeCastLiveEndedChecker);
        return chromeCastLiveEndedChecker;
    }

    @Provides
    @Singleton
    public final ConcertApiService provideConcertApiService(Language language, OkHttpClientFactory clientFactory, Endpoint endpoint, Gson gson) {
        // Dagger passes language, client factory, endpoint, gson, but the constructor wants the
        // endpoint before the client factory. The arguments are reordered here, and the distinct
        // types make a wrong order fail to compile.
        return new ConcertApiService(language, endpoint, clientFactory, gson);
    }

    @Provides
    @Singleton
    public final Endpoint provideEndpoint(UserPreferences userPreferences) {
        // The endpoint is picked from the debug-endpoint value stored in user preferences. It is
        // read only when this singleton is first built, and changing the preference later does not
        // re-run this method.
        return Endpoint.Companion.of(userPreferences.getDebugEndpoint());
    }

    @Provides
    @Singleton
    public final Gson provideGson() {
        // The Gson is taken from StaticGsonInstance instead of being constructed here, so the
        // injected binding and static callers use the same source.
        return StaticGsonInstance.INSTANCE.getGson();
    }

    @Provides
    @Singleton
    @Named("httpClientUncached")
    public final HttpClient provideHttpClientUncached() {
        return new OkHttpClientImpl();
    }

    @Provides
    @Singleton
    public final ImageSelector provideImageSelector() {
        return new DefaultImageSelector();
    }

    @Provides
    @Singleton
    public final LiveEndedChecker provideLiveEndedChecker(DCHSessionV2 session, SessionManager sessionManager, UserPreferences userPreferences, ConcertManager concertManager, DatabaseUpdateManager databaseUpdateManager) {
        // The interface is bound to DefaultLiveEndedChecker. The Chromecast checker and the
        // push-notification manager both receive this same singleton.
        return new DefaultLiveEndedChecker(session, sessionManager, userPreferences, concertManager, databaseUpdateManager);
    }

    @Provides
    @Singleton
    public final PushNotificationManager providePushNotificationManager(Application application, ConcertManager concertManager, LiveEndedChecker liveEndedChecker) {
        // The Application parameter comes first from Dagger but goes last in the constructor.
        return new PushNotificationManager(concertManager, liveEndedChecker, application);
    }

    @Provides
    @Singleton
    public final PushNotificationSettingsHelper providePushNotificationSettingsHelper(SessionManager sessionManager, DCHSessionV2 session, SNSSubscriptionManager snsSubscriptionManager, Language language) {
        // The constructor takes the session before the session manager, the reverse of the
        // parameter order Dagger uses.
        return new PushNotificationSettingsHelper(session, sessionManager, snsSubscriptionManager, language);
    }

    @Provides
    @Singleton
    public final SNSSubscriptionManager provideSNSSubscriptionManager(Application application, UserPreferences userPreferences, DeviceInfo deviceInfo, Endpoint endpoint, UsageLogService usageLogService, AccessStatusDataSource accessStatusDataSource) {
        // Device info and user preferences are swapped relative to the method parameters. The
        // other four arguments keep their positions.
        return new SNSSubscriptionManager(application, deviceInfo, userPreferences, endpoint, usageLogService, accessStatusDataSource);
    }

    @Provides
    @Singleton
    public final OkHttpClientFactory clientFactory() {
        // This binding has no injected dependencies, and the same factory instance is what
        // provideConcertApiService receives.
        return new OkHttpClientFactory(null, 1, null);
    }
}
