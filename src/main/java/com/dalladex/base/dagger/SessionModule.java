/*
 * Dagger module that builds the session, access, purchase, promo, playback-logging and
 * usage-logging objects, nearly all as @Singleton instances. Providers take their inputs from
 * other bindings, many of them produced here, so Dagger orders the calls by these parameters:
 * SessionManager needs the purchase repo, access status and logout use case; DCHSessionV2 then
 * needs SessionManager and both access data sources; the position and duration loggers sit on
 * send-or-persist use cases built from the shared log sender, Room-backed stores and DCHSessionV2.
 * State is shared through these singletons and through SharedPreferences, and both retry queues
 * use their own named file.
 */
package com.dalladex.base.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.access.DefaultAccessStatusDataSource;
import com.dalladex.access.DefaultAccessTokenDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.log.ErrorLogService;
import com.dalladex.api.log.playbacklogging.DefaultPlaybackLogSender;
import com.dalladex.api.log.playbacklogging.PlaybackLogSender;
import com.dalladex.api.log.usage.UsageLogger;
import com.dalladex.api.ping.PingService;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.api.util.OkHttpClientFactory;
import com.dalladex.base.AdjustTracker;
import com.dalladex.base.ApplicationScope;
import com.dalladex.base.DCHApplication;
import com.dalladex.base.DefaultAdjustTracker;
import com.dalladex.base.UserPreferences;
import com.dalladex.cast.CastDataRepo;
import com.dalladex.cast.DefaultCastDataRepo;
import com.dalladex.db.DCHContentReader;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.iap.ConvertToProductCategory;
import com.dalladex.iap.DefaultGooglePlayBillingClientDataSource;
import com.dalladex.iap.DefaultPurchaseRepo;
import com.dalladex.iap.GooglePlayBillingClientDataSource;
import com.dalladex.iap.MobileIsEligibleForCampaign;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.iap.RevenueCatWrapper;
import com.dalladex.iap.RevenueCatStandIn;
import com.dalladex.iap.Store;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.promo.DefaultGetOffersJsonUseCase;
import com.dalladex.promo.DefaultPromoRepository;
import com.dalladex.promo.GetOffersJsonUseCase;
import com.dalladex.promo.PromoRepository;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.ApiCallRetryServiceQueue;
import com.dalladex.session.AppLaunchRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.DefaultDCHSessionV2;
import com.dalladex.session.DefaultSessionManager;
import com.dalladex.session.DefaultUsageLogService;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.playbacklogging.DefaultDurationLogger;
import com.dalladex.session.playbacklogging.DefaultPersistedDurationLogDataSource;
import com.dalladex.session.playbacklogging.DefaultPersistedPositionLogDataSource;
import com.dalladex.session.playbacklogging.DefaultPositionLogger;
import com.dalladex.session.playbacklogging.DefaultSendOrPersistDurationLogUseCase;
import com.dalladex.session.playbacklogging.DefaultSendOrPersistPositionLogUseCase;
import com.dalladex.session.playbacklogging.DefaultValidatePlaybackLogOrSendErrorUseCase;
import com.dalladex.session.playbacklogging.DurationLogDatabase;
import com.dalladex.session.playbacklogging.DurationLogger;
import com.dalladex.session.playbacklogging.LocalPlaybackHistoryDatabase;
import com.dalladex.session.playbacklogging.PersistedDurationLogDataSource;
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource;
import com.dalladex.session.playbacklogging.PositionLogDatabase;
import com.dalladex.session.playbacklogging.PositionLogger;
import com.dalladex.session.playbacklogging.SendOrPersistDurationLogUseCase;
import com.dalladex.session.playbacklogging.SendOrPersistPositionLogUseCase;
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase;
import com.dalladex.session.usecase.LogoutUseCase;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.AndroidUtils;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.DefaultPlaybackDataRepo;
import com.dalladex.video.DefaultPlaybackDataSource;
import com.dalladex.video.PlaybackDataRepo;
import com.dalladex.video.PlaybackDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import com.google.gson.Gson;
import androidx.room.Room;
import kotlinx.coroutines.SupervisorKt;

@Module
public final class SessionModule {
    public static final int $stable = 0;

    @Provides
    @Singleton
    public final AccessStatusDataSource provideAccessStatusDataSource(SharedPreferences preferences, AccessTokenDataSource accessTokenDataSource, Api2SessionService api2SessionService, NewPurchaseRepo purchaseRepo, @IoDispatcher CoroutineDispatcher ioDispatcher) {
        return new DefaultAccessStatusDataSource(preferences, accessTokenDataSource, api2SessionService, purchaseRepo, ioDispatcher);
    }

    /**
     * Takes LogoutUseCase, so building the token source also builds the logout path with its retry
     * handler and offers use case, but only a Provider of OfflineContentManager.
     */
    @Provides
    @Singleton
    public final AccessTokenDataSource provideAccessTokenDataSource(SharedPreferences preferences, Api2SessionService api2SessionService, DeviceInfo deviceInfo, LogoutUseCase logoutUseCase) {
        return new DefaultAccessTokenDataSource(preferences, api2SessionService, deviceInfo, logoutUseCase);
    }

    @Provides
    @Singleton
    public final AdjustTracker provideAdjustTracker() {
        return new DefaultAdjustTracker();
    }

    /**
     * One Api2SessionService is shared by both access sources, DCHSessionV2 and the offers use
     * case; ErrorLogService, PingService and UsageLogger are built from the same language,
     * endpoint, Gson and client factory.
     */
    @Provides
    @Singleton
    public final Api2SessionService provideApi2SessionService(Language language, Endpoint endpoint, Gson converterFactory, OkHttpClientFactory clientFactory) {
        return new Api2SessionService(language, endpoint, converterFactory, clientFactory);
    }

    /**
     * The retry handler gets only the favorite queue; the stream-log queue is a separate binding
     * on the same preferences file.
     */
    @Provides
    @Singleton
    public final ApiCallRetryHandler provideApiCallHandler(ApiCallRetryServiceQueue.FavoriteQueue queue) {
        return new ApiCallRetryHandler(queue);
    }

    @ApplicationScope
    @Provides
    @Singleton
    public final CoroutineScope provideApplicationScope() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }

    @Provides
    @Singleton
    public final CastDataRepo provideCastDataRepo(PlaybackDataSource playbackDataSource, GeoBlockingHelper geoBlockingHelper, DCHSessionV2 session, Application application, ImageSelector imageSelector) {
        return new DefaultCastDataRepo(playbackDataSource, geoBlockingHelper, session, application, imageSelector);
    }

    /**
     * Gathers the network services, SessionManager and both access data sources into the session
     * object. The constructor takes endpoint before language, and deviceInfo after both, so the
     * argument order differs from the parameter list and must be kept when editing.
     */
    @Provides
    @Singleton
    public final DCHSessionV2 provideDCHSessionV2(Application application, Api2SessionService api2SessionService, PingService pingService, ErrorLogService errorLogService, SessionManager sessionManager, UserPreferences userPreferences, DeviceInfo deviceInfo, Language language, Endpoint endpoint, AdjustTracker adjustTracker, AccessStatusDataSource accessStatusDataSource, AccessTokenDataSource accessTokenDataSource) {
        return new DefaultDCHSessionV2(application, api2SessionService, pingService, errorLogService, sessionManager, userPreferences, endpoint, language, deviceInfo, adjustTracker, accessStatusDataSource, accessTokenDataSource);
    }

    @Provides
    @Singleton
    public final DeviceInfo provideDeviceInfo(Application application, @Named("deviceUUID") String deviceUUID) {
        return new DeviceInfo(AndroidUtils.INSTANCE.getMANUFACTURER(), AndroidUtils.INSTANCE.getDEVICE_MODEL(), deviceUUID, AndroidUtils.INSTANCE.osVersion(application, false), AndroidUtils.INSTANCE.getOS_FULL(), "dch.android", "v4.11.15-2023203-google", "google-play", "google-mobile", "20260720-1643+0200");
    }

    /**
     * DCHApplication.TRACKING_ENABLED is read once, when this singleton is first built; the same
     * sender then serves both send-or-persist use cases.
     */
    @Provides
    @Singleton
    public final PlaybackLogSender provideDurationLogSender(Endpoint endpoint, Gson converterFactory, OkHttpClientFactory clientFactory) {
        return new DefaultPlaybackLogSender(endpoint, converterFactory, clientFactory, DCHApplication.TRACKING_ENABLED);
    }

    /**
     * Only the vendor string is taken from DeviceInfo; the logger gets its own validation use case
     * instance because that binding is unscoped.
     */
    @Provides
    @Singleton
    public final DurationLogger provideDurationLogger(PlaybackDataRepo playbackDataRepo, LiveEndedChecker liveEndedChecker, DeviceInfo deviceInfo, DCHSessionV2 dchSession, SendOrPersistDurationLogUseCase sendOrPersistDurationLogUseCase, ValidatePlaybackLogOrSendErrorUseCase playbackLoggerValidationUseCase) {
        return new DefaultDurationLogger(null, sendOrPersistDurationLogUseCase, playbackDataRepo, liveEndedChecker, deviceInfo.getDeviceVendor(), dchSession, playbackLoggerValidationUseCase, false, 129, null);
    }

    @Provides
    @Singleton
    public final ErrorLogService provideErrorLogService(Language language, Endpoint endpoint, Gson converterFactory, OkHttpClientFactory clientFactory) {
        return new ErrorLogService(language, endpoint, converterFactory, clientFactory);
    }

    @Provides
    @Singleton
    public final ApiCallRetryServiceQueue.FavoriteQueue provideFavoriteQueue(@Named("retryQueue") SharedPreferences sharedPreferences, Gson converterFactory) {
        return new ApiCallRetryServiceQueue.FavoriteQueue(sharedPreferences, converterFactory);
    }

    @Provides
    @Singleton
    public final FeaturePromoManager provideFeaturePromoManager(SharedPreferences preferences, UserPreferences userPreferences, AppLaunchRepo appLaunchRepo, Language language) {
        return new FeaturePromoManager(preferences, userPreferences, appLaunchRepo, language);
    }

    @Provides
    @Singleton
    public final GeoBlockingHelper provideGeoBlockingHelper(SessionManager sessionManager) {
        return new GeoBlockingHelper(sessionManager);
    }

    @Provides
    @Singleton
    public final GetOffersJsonUseCase provideGetOffersJsonUseCase(Api2SessionService sessionService, @IoDispatcher CoroutineDispatcher ioDispatcher, SharedPreferences preferences, Gson apiConverterFactory, Language language) {
        return new DefaultGetOffersJsonUseCase(sessionService, ioDispatcher, preferences, apiConverterFactory, language);
    }

    @Provides
    @Singleton
    public final GooglePlayBillingClientDataSource provideGooglePlayBillingClientDataSource(Application application, Endpoint endpoint) {
        return new DefaultGooglePlayBillingClientDataSource(application, endpoint);
    }

    /**
     * OfflineContentManager arrives as a Provider, so it is not built when LogoutUseCase is; the
     * manager is obtained only when the logout code calls get() on it.
     */
    @Provides
    @Singleton
    public final LogoutUseCase provideLogoutUseCase(SharedPreferences preferences, UserPreferences userPreferences, @Named("deviceUUID") String deviceUUID, ApiCallRetryHandler retryHandler, Provider<OfflineContentManager> offlineContentManager, GetOffersJsonUseCase getOffersJsonUseCase) {
        return new LogoutUseCase(preferences, userPreferences, deviceUUID, retryHandler, offlineContentManager, getOffersJsonUseCase);
    }

    @Provides
    @Singleton
    public final NewPurchaseRepo provideNewPurchaseRepo(Endpoint endpoint, AdjustTracker adjustTracker, GooglePlayBillingClientDataSource playBillingClientDataSource, @ApplicationScope CoroutineScope scope) {
        String str;
        // The purchase backend key depends on the selected API environment
        switch (endpoint) {
            case DEV_1:
                str = "goog_DEV_API_KEY_PLACEHOLDER";
                break;
            case TEST:
                str = "goog_TEST_API_KEY_PLACEHOLDER";
                break;
            case PRODUCTION:
                str = "goog_PRODUCTION_API_KEY_PLACEHOLDER";
                break;
            default:
                // Unmatched endpoint: Kotlin's exhaustive when throws.
                throw new NoWhenBranchMatchedException();
        }
        return new DefaultPurchaseRepo(str, new RevenueCatStandIn(), Store.GOOGLE_PLAY, adjustTracker, playBillingClientDataSource, false, new ConvertToProductCategory(new MobileIsEligibleForCampaign("newseason26p2")), scope);
    }

    /**
     * Builds the "duration_logs" Room database and hands only its DAO, plus the device vendor, to
     * the data source; the singleton scope keeps this to one build per component.
     */
    @Provides
    @Singleton
    public final PersistedDurationLogDataSource providePersistedDurationLogDataSource(Application application, DeviceInfo deviceInfo) {
        return new DefaultPersistedDurationLogDataSource(((DurationLogDatabase) Room.databaseBuilder(application, DurationLogDatabase.class, "duration_logs").build()).durationLogDao(), deviceInfo.getDeviceVendor());
    }

    /**
     * Builds two separate Room databases, "position_logs" and "local_history_logs", and passes one
     * DAO from each, so position logs and local playback history live in different files.
     */
    @Provides
    @Singleton
    public final PersistedPositionLogDataSource providePersistedPositionLogDataSource(Application application) {
        return new DefaultPersistedPositionLogDataSource(((PositionLogDatabase) Room.databaseBuilder(application, PositionLogDatabase.class, "position_logs").build()).positionLogDao(), ((LocalPlaybackHistoryDatabase) Room.databaseBuilder(application, LocalPlaybackHistoryDatabase.class, "local_history_logs").build()).localPlaybackHistoryDao());
    }

    @Provides
    @Singleton
    public final PingService providePingService(Language language, Endpoint endpoint, Gson converterFactory, OkHttpClientFactory clientFactory) {
        return new PingService(language, endpoint, converterFactory, clientFactory);
    }

    @Provides
    @Singleton
    public final PlaybackDataRepo providePlaybackDataRepo(Application application, DCHSessionV2 session, ImageSelector imageSelector, UserPreferences userPreferences, @IoDispatcher CoroutineDispatcher ioDispatcher, PlaybackDataSource playbackDataSource) {
        return new DefaultPlaybackDataRepo(application, session, imageSelector, userPreferences, ioDispatcher, playbackDataSource);
    }

    /**
     * Needs DCHSessionV2 and an OfflineContentManager instance, unlike LogoutUseCase, which takes
     * only a Provider of it.
     */
    @Provides
    @Singleton
    public final PlaybackDataSource providePlaybackDataSource(DCHContentReader dchContentReader, OfflineContentManager offlineContentManager, Application application, DCHSessionV2 session, ImageSelector imageSelector) {
        return new DefaultPlaybackDataSource(dchContentReader, offlineContentManager, application, session, imageSelector);
    }

    @Provides
    public final ValidatePlaybackLogOrSendErrorUseCase providePlaybackLoggerValidationUseCase(DCHSessionV2 session) {
        return new DefaultValidatePlaybackLogOrSendErrorUseCase(session, null, 2, null);
    }

    /**
     * Unlike the duration logger, it takes no DeviceInfo or LiveEndedChecker.
     */
    @Provides
    @Singleton
    public final PositionLogger providePositionLogger(PlaybackDataRepo playbackDataRepo, DCHSessionV2 dchSession, ValidatePlaybackLogOrSendErrorUseCase validatePlaybackLogOrSendErrorUseCase, SendOrPersistPositionLogUseCase sendOrPersistPositionLogUseCase) {
        return new DefaultPositionLogger(null, sendOrPersistPositionLogUseCase, playbackDataRepo, dchSession, validatePlaybackLogOrSendErrorUseCase, false, 33, null);
    }

    /**
     * Combines the offers use case with purchase, session and access state; it shares the unnamed
     * SharedPreferences with the offers use case, the session manager and both access sources.
     */
    @Provides
    @Singleton
    public final PromoRepository providePromoRepo(@IoDispatcher CoroutineDispatcher ioDispatcher, GetOffersJsonUseCase getOffersJsonUseCase, SharedPreferences preferences, NewPurchaseRepo purchaseRepo, SessionManager sessionManager, AccessStatusDataSource accessStatusDataSource) {
        return new DefaultPromoRepository(ioDispatcher, getOffersJsonUseCase, preferences, purchaseRepo, sessionManager, accessStatusDataSource);
    }

    /**
     * The separate "dch.api.retry.service" file keeps the retry queues apart from the unnamed
     * SharedPreferences binding; mode 0 is Context.MODE_PRIVATE.
     */
    @Named("retryQueue")
    @Singleton
    @Provides
    public final SharedPreferences provideRetryQueuePreferences(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("dch.api.retry.service", 0);
        return sharedPreferences;
    }

    /**
     * Combines the shared sender with the Room-backed duration store, playback data, token source
     * and session.
     */
    @Provides
    @Singleton
    public final SendOrPersistDurationLogUseCase provideSendOrPersistDurationLogUseCase(PlaybackLogSender sender, PersistedDurationLogDataSource dataSource, PlaybackDataRepo playbackDataRepo, AccessTokenDataSource accessTokenDataSource, DCHSessionV2 session, Application application) {
        return new DefaultSendOrPersistDurationLogUseCase(sender, null, dataSource, playbackDataRepo, accessTokenDataSource, session, application, 2, null);
    }

    /**
     * Uses the same sender as the duration use case, but pairs it with the position and
     * local-history store and takes no PlaybackDataRepo.
     */
    @Provides
    @Singleton
    public final SendOrPersistPositionLogUseCase provideSendOrPersistPositionLogUseCase(PlaybackLogSender sender, Application application, AccessTokenDataSource accessTokenDataSource, PersistedPositionLogDataSource dataSource, DCHSessionV2 session) {
        return new DefaultSendOrPersistPositionLogUseCase(sender, application, accessTokenDataSource, null, dataSource, session, 8, null);
    }

    /**
     * Receives the purchase repo, access status and logout use case, so all three must be
     * buildable first; the constructor takes logoutUseCase before accessStatusDataSource, the
     * reverse of this parameter list.
     */
    @Provides
    @Singleton
    public final SessionManager provideSessionManager(SharedPreferences preferences, UserPreferences userPreferences, Gson converterFactory, DCHDateTimeFormat dateTimeFormat, @Named("deviceUUID") String deviceUUID, NewPurchaseRepo purchaseRepo, AccessStatusDataSource accessStatusDataSource, LogoutUseCase logoutUseCase) {
        return new DefaultSessionManager(preferences, userPreferences, converterFactory, dateTimeFormat, deviceUUID, purchaseRepo, logoutUseCase, accessStatusDataSource);
    }

    @Provides
    @Singleton
    public final ApiCallRetryServiceQueue.StreamLogQueue provideStreamlogQueue(@Named("retryQueue") SharedPreferences sharedPreferences, Gson converterFactory) {
        return new ApiCallRetryServiceQueue.StreamLogQueue(sharedPreferences, converterFactory);
    }

    /**
     * Pulls in the UsageLogger binding along with session, launch and access state.
     */
    @Provides
    @Singleton
    public final UsageLogService provideUsageLogService(Application application, UsageLogger usageLogger, SessionManager sessionManager, UserPreferences userPreferences, AppLaunchRepo appLaunchRepo, AccessStatusDataSource accessStatusDataSource, AccessTokenDataSource accessTokenDataSource) {
        return new DefaultUsageLogService(application, usageLogger, sessionManager, userPreferences, appLaunchRepo, accessStatusDataSource, accessTokenDataSource);
    }

    /**
     * Unlike the other network services, it also receives DeviceInfo.
     */
    @Provides
    @Singleton
    public final UsageLogger provideUsageLogger(Language language, Endpoint endpoint, Gson converterFactory, OkHttpClientFactory clientFactory, DeviceInfo deviceInfo) {
        return new UsageLogger(language, endpoint, converterFactory, clientFactory, deviceInfo);
    }
}
