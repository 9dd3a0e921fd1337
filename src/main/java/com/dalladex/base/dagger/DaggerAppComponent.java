/*
 * Builds the application's object graph from five modules (app, backend, database, session,
 * flavor) and hands the resulting services to activities, fragments, views, dialogs and background
 * services on request. A Builder collects the modules, and the private constructor runs initialize
 * once, which wires one provider field per binding in dependency order. After that, each public
 * inject or injectBase entry point forwards to a private helper that calls get() on the relevant
 * provider fields and passes the values to the target's members-injector classes. All targets draw
 * from the same provider fields, so they share the providers created in initialize. One cycle,
 * between the DCHSessionV2 and the session manager, is closed with a delegate provider that is
 * filled in partway through initialize.
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.algolia.search.saas.AlgoliaClient;
import com.dalladex.account.AccountAudioQualitySettingsFragment;
import com.dalladex.account.AccountAudioQualitySettingsFragment_MembersInjector;
import com.dalladex.account.AccountChangeEmailFragment;
import com.dalladex.account.AccountChangeEmailFragment_MembersInjector;
import com.dalladex.account.AccountChangePasswordFragment;
import com.dalladex.account.AccountChangePasswordFragment_MembersInjector;
import com.dalladex.account.AccountChangeUserInformationFragment;
import com.dalladex.account.AccountChangeUserInformationFragment_MembersInjector;
import com.dalladex.account.AccountEmailVerificationReminderFragment;
import com.dalladex.account.AccountEmailVerificationReminderFragment_MembersInjector;
import com.dalladex.account.AccountForgotPasswordFragment;
import com.dalladex.account.AccountForgotPasswordFragment_MembersInjector;
import com.dalladex.account.AccountHomeFragment;
import com.dalladex.account.AccountHomeFragment_MembersInjector;
import com.dalladex.account.AccountLegalFragment;
import com.dalladex.account.AccountLegalFragment_MembersInjector;
import com.dalladex.account.AccountLegalInfoFragment;
import com.dalladex.account.AccountLegalInfoFragment_MembersInjector;
import com.dalladex.account.AccountLoginFragment;
import com.dalladex.account.AccountLoginFragment_MembersInjector;
import com.dalladex.account.AccountSettingsFragment;
import com.dalladex.account.AccountSettingsFragment_MembersInjector;
import com.dalladex.account.AccountSignUpFragment;
import com.dalladex.account.AccountSignUpFragment_MembersInjector;
import com.dalladex.account.AccountWhatsNewFragment;
import com.dalladex.account.AccountWhatsNewFragment_MembersInjector;
import com.dalladex.account.AppSettingsFragment;
import com.dalladex.account.AppSettingsFragment_MembersInjector;
import com.dalladex.account.BaseEditFormFragment;
import com.dalladex.account.BaseEditFormFragment_MembersInjector;
import com.dalladex.account.ChangeUserInformationFormView;
import com.dalladex.account.ChangeUserInformationFormView_MembersInjector;
import com.dalladex.account.DebugSettingsFragment;
import com.dalladex.account.DebugSettingsFragment_MembersInjector;
import com.dalladex.account.FavoritesFragment;
import com.dalladex.account.FavoritesFragment_MembersInjector;
import com.dalladex.account.FeedbackFragment;
import com.dalladex.account.FeedbackFragment_MembersInjector;
import com.dalladex.account.LockedSubscriptionFragment;
import com.dalladex.account.LockedSubscriptionFragment_MembersInjector;
import com.dalladex.account.PrivacySettingsFragment;
import com.dalladex.account.PrivacySettingsFragment_MembersInjector;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.api.legacy.LegacyService;
import com.dalladex.api.log.ErrorLogService;
import com.dalladex.api.log.UsageLogService;
import com.dalladex.api.ping.PingService;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.api.util.OkHttpClientFactory;
import com.dalladex.base.AnalyticsTracker;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.BaseActivity_MembersInjector;
import com.dalladex.base.BaseFragment;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.DCHApplication;
import com.dalladex.base.DCHApplication_MembersInjector;
import com.dalladex.base.TopLevelFragment;
import com.dalladex.base.TopLevelFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.browse.BrowseAllFragment;
import com.dalladex.browse.BrowseAllFragment_MembersInjector;
import com.dalladex.browse.BrowseDetailFragment;
import com.dalladex.browse.BrowseDetailFragment_MembersInjector;
import com.dalladex.browse.BrowseDetailItemViewHolder;
import com.dalladex.browse.BrowseDetailItemViewHolder_WorkListItemView_MembersInjector;
import com.dalladex.browse.BrowseDetailSectionView;
import com.dalladex.browse.BrowseDetailSectionView_MembersInjector;
import com.dalladex.browse.BrowseListFragment;
import com.dalladex.browse.BrowseListFragment_MembersInjector;
import com.dalladex.cast.ChromeCastLiveEndedChecker;
import com.dalladex.cloudmessaging.CloudMessagingManager;
import com.dalladex.cloudmessaging.DCHFirebaseMessagingService;
import com.dalladex.cloudmessaging.DCHFirebaseMessagingService_MembersInjector;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.dashboard.ChinaNoteFragment;
import com.dalladex.dashboard.ChinaNoteFragment_MembersInjector;
import com.dalladex.dashboard.DashboardSectionFragment;
import com.dalladex.dashboard.DashboardSectionFragment_MembersInjector;
import com.dalladex.dashboard.MainActivity;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.CountryStateManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.FeaturedContentManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.FilterManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.db.PrePopulatedOpenHelperV2;
import com.dalladex.db.RelatedContentReader;
import com.dalladex.db.TextManager;
import com.dalladex.db.WorkManager;
import com.dalladex.db.update.DatabaseUpdateJobService;
import com.dalladex.db.update.DatabaseUpdateJobService_MembersInjector;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.db.update.ManifestUpdateTimestampHandler;
import com.dalladex.details.DetailFragment;
import com.dalladex.details.DetailFragment_MembersInjector;
import com.dalladex.details.DetailView;
import com.dalladex.details.DetailView_MembersInjector;
import com.dalladex.details.ProgrammeGuideFragment;
import com.dalladex.details.ProgrammeGuideFragment_MembersInjector;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.features.FeaturePromoModal;
import com.dalladex.features.FeaturePromoModal_MembersInjector;
import com.dalladex.iap.IAPBuyTicketFragment;
import com.dalladex.iap.IAPBuyTicketFragment_MembersInjector;
import com.dalladex.iap.IAPManager;
import com.dalladex.iap.IAPPropertyResetter;
import com.dalladex.intro.StartupActivity;
import com.dalladex.intro.StartupActivity_MembersInjector;
import com.dalladex.offline.DownloadManagerBroadcastReceiver;
import com.dalladex.offline.DownloadManagerBroadcastReceiver_MembersInjector;
import com.dalladex.offline.FileDownloader;
import com.dalladex.offline.OfflineContentFragment;
import com.dalladex.offline.OfflineContentFragment_MembersInjector;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.offline.OfflineContentWidget;
import com.dalladex.offline.OfflineContentWidget_MembersInjector;
import com.dalladex.promo.BasePromoModalDialog;
import com.dalladex.promo.BasePromoModalDialog_MembersInjector;
import com.dalladex.promo.EarlyBirdModalDialog;
import com.dalladex.promo.NewSeasonModalBaseDialog;
import com.dalladex.promo.NewSeasonModalBaseDialog_MembersInjector;
import com.dalladex.promo.PromoManager;
import com.dalladex.promo.XmasModalDialog;
import com.dalladex.search.SearchAllFragment;
import com.dalladex.search.SearchAllFragment_MembersInjector;
import com.dalladex.search.SearchFragment;
import com.dalladex.search.SearchFragment_MembersInjector;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.ApiCallRetryJobService;
import com.dalladex.session.ApiCallRetryJobService_MembersInjector;
import com.dalladex.session.ApiCallRetryServiceQueue;
import com.dalladex.session.ChromeCastHeartbeatService;
import com.dalladex.session.ChromeCastHeartbeatService_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.LegacyFavoriteRetryServicePreOreo;
import com.dalladex.session.LegacyFavoriteRetryServicePreOreo_MembersInjector;
import com.dalladex.session.LegacyStreamLogRetryServicePreOreo;
import com.dalladex.session.LegacyStreamLogRetryServicePreOreo_MembersInjector;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.shared.LiveTickerItemView;
import com.dalladex.shared.LiveTickerItemView_MembersInjector;
import com.dalladex.shared.LiveTickerView;
import com.dalladex.shared.LiveTickerView_MembersInjector;
import com.dalladex.shared.VideoItemsListView;
import com.dalladex.shared.VideoItemsListView_MembersInjector;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;
import com.dalladex.util.Option;
import com.dalladex.util.ssl.MultiTrustManager;
import com.dalladex.video.BaseFullscreenPlayerFragment;
import com.dalladex.video.BaseFullscreenPlayerFragment_MembersInjector;
import com.dalladex.video.BasePlayerActivity;
import com.dalladex.video.FullscreenPlayerActivity;
import com.dalladex.video.FullscreenPlayerFragment;
import com.dalladex.video.FullscreenPlayerFragment_MembersInjector;
import com.dalladex.video.FullscreenPlayerLiveFragment;
import com.dalladex.video.FullscreenPlayerLiveFragment_MembersInjector;
import com.dalladex.video.PlayerAudioQualitySettingsModal;
import com.dalladex.video.PlayerAudioQualitySettingsModal_MembersInjector;
import com.dalladex.video.PlayerNotificationHandler;
import com.dalladex.video.PlayerNotificationHandler_MembersInjector;
import com.dalladex.video.PlayerWorksDialog;
import com.dalladex.video.PlayerWorksDialog_MembersInjector;
import com.dalladex.video.VideoPlayerService;
import com.dalladex.video.VideoPlayerService_MembersInjector;
import com.dalladex.widget.WidgetJobService;
import com.dalladex.widget.WidgetJobService_MembersInjector;
import com.dalladex.widget.WidgetProvider;
import com.dalladex.widget.WidgetProvider_MembersInjector;
import com.dalladex.widget.WidgetUpdater;
import com.google.gson.Gson;

import e6.BackendAccessScheduler;

import java.util.TimeZone;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import t5.DelegateFactory;
import t5.DoubleCheck;
import t5.Preconditions;

/**
 * Component that owns every provider field and serves all injection requests. Build it through
 * builder() and the Builder. Providers are created once in the constructor and never reassigned,
 * so an instance can be injected into any number of targets after construction.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Custom trust manager wrapped in Option. It is the first binding created because the socket
   * factory and the HTTP client factory are both built from it.
   */
  private Provider<Option<MultiTrustManager>> provideCustomTrustManagerProvider;
  /**
   * Socket factory derived from the custom trust manager. Besides feeding the HTTP client factory,
   * it is injected directly into DCHApplication and VideoPlayerService.
   */
  private Provider<Option<SSLSocketFactory>> provideCustomTrustSocketFactoryProvider;
  /**
   * General app SharedPreferences from AppModule. It feeds the device UUID, user preferences,
   * session manager, promo managers, manifest reader and database helper, and is also injected
   * into the debug settings screen.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  /**
   * UserPreferences built from shared preferences, Gson and the device UUID. Endpoint and Language
   * are both derived from it, so it must exist before either of those providers is created.
   */
  private Provider<UserPreferences> provideUserPreferencesProvider;
  /**
   * Shared Gson provider. It is used by user preferences, all backend services, both retry queues,
   * the session manager, the offline content manager and the promo manager.
   */
  private Provider<Gson> provideGsonProvider;
  /**
   * String binding for the device UUID, read through the general shared preferences. It feeds both
   * UserPreferences and DeviceInfo.
   */
  private Provider<String> provideDeviceUUIDProvider;
  private Provider<Endpoint> provideEndpointProvider;
  private Provider<Language> provideLanguageProvider;
  /**
   * HTTP client factory built from the custom socket factory and trust manager. Every API service
   * provider takes it as an input.
   */
  private Provider<OkHttpClientFactory> clientFactoryProvider;
  private Provider<Api2SessionService> provideApi2SessionServiceProvider;
  private Provider<LegacyService> provideLegacyServiceProvider;
  private Provider<PingService> providePingServiceProvider;
  private Provider<ErrorLogService> provideErrorLogServiceProvider;
  private Provider<UsageLogService> provideUsageLogServiceProvider;
  private Provider<DeviceInfo> provideDeviceInfoProvider;
  private Provider<CloudMessagingManager> provideCloudMessagingManagerProvider;
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
  /**
   * TimeZone binding from AppModule alone. Its only consumer here is the DCHDateTimeFormat
   * provider.
   */
  private Provider<TimeZone> provideUserTimeZoneProvider;
  private Provider<DCHDateTimeFormat> provideDCHDateTimeFormatProvider;
  private Provider<IAPPropertyResetter> providePropertyResetterProvider;
  /**
   * Separate SharedPreferences from SessionModule, not the general app preferences in
   * provideSharedPreferencesProvider. Only the favorite and stream-log retry queues read from it.
   */
  private Provider<SharedPreferences> provideRetryQueuePreferencesProvider;
  private Provider<ApiCallRetryServiceQueue.FavoriteQueue> provideFavoriteQueueProvider;
  private Provider<ApiCallRetryServiceQueue.StreamLogQueue> provideStreamlogQueueProvider;
  /**
   * Retry handler built from the two retry queues. It is injected into startup, detail, list,
   * player and cast heartbeat code paths.
   */
  private Provider<ApiCallRetryHandler> provideApiCallHandlerProvider;
  private Provider<FileDownloader> provideFileDownloaderProvider;
  /**
   * Declared as a plain Provider but assigned a DelegateFactory in initialize. Until its delegate
   * is set, it is only a placeholder reference that earlier bindings can hold on to.
   */
  private Provider<DCHSessionV2> provideDCHSessionV2Provider;
  private Provider<OfflineContentManager> provideOfflineContentManagerProvider;
  private Provider<SessionManager> provideSessionManagerProvider;
  /**
   * Database provider built on the pre-populated open helper. Featured, concert, film, playlist,
   * work, interview, filter, text and country-state managers all depend on it.
   */
  private Provider<DCHDatabaseV2> provideDCHDatabaseV2Provider;
  private Provider<FeaturedContentManager> provideFeaturedContentManagerProvider;
  private Provider<ConcertManager> provideConcertManagerProvider;
  private Provider<ChromeCastLiveEndedChecker> provideChromeCastLiveEndedCheckerProvider;
  private Provider<LiveEndedChecker> provideLiveEndedCheckerProvider;
  private Provider<PushNotificationSettingsHelper> providePushNotificationSettingsHelperProvider;
  private Provider<PromoManager> providePromoManagerProvider;
  private Provider<FeaturePromoManager> provideFeaturePromoManagerProvider;
  private Provider<FilmManager> provideFilmManagerProvider;
  private Provider<PlaylistManager> providePlaylistManagerProvider;
  private Provider<WorkManager> provideWorkManagerProvider;
  private Provider<InterviewManager> provideInterviewManagerProvider;
  /**
   * Content reader combining the concert, film, playlist, work, interview and featured content
   * managers with the date-time format. It is the broadest read path used by the UI, widgets and
   * messaging service.
   */
  private Provider<DCHContentReader> provideDCHContentReaderProvider;
  private Provider<FilterManager> provideFilterManagerProvider;
  private Provider<ImageSelector> provideImageSelectorProvider;
  private Provider<ConcertApiService> provideConcertApiServiceProvider;
  private Provider<ManifestUpdateTimestampHandler> provideUpdateManifestReaderProvider;
  private Provider<DatabaseUpdateManager> provideUpdateStatusManagerProvider;
  private Provider<BackendAccessScheduler> provideBackendAccessSchedulerProvider;
  private Provider<DatabaseUpdater> provideDatabaseUpdaterProvider;
  private Provider<IAPManager> provideIAPManagerProvider;
  private Provider<TextManager> provideTextManagerProvider;
  private Provider<CountryStateManager> provideCountryStateManagerProvider;
  private Provider<RelatedContentReader> provideRelatedContentReaderProvider;
  private Provider<AlgoliaClient> provideAlgoliaClientProvider;
  private Provider<WidgetUpdater> provideWidgetUpdaterProvider;
  /**
   * Open helper for the database. Declared last among the fields, but it is created before
   * provideDCHDatabaseV2Provider in initialize because the database factory takes it.
   */
  private Provider<PrePopulatedOpenHelperV2> providePrePopulatedOpenHelperV2Provider;
  private final DaggerAppComponent appComponent = this;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that all five
   * modules were supplied. initialize runs here, so every provider field is set before any inject
   * method can be called.
   */
  private DaggerAppComponent(AppModule app, BackendModule backend, DatabaseModule db, SessionModule session, FlavorModule flavor) {

    initialize(app, backend, db, session, flavor);

  }

  /**
   * Entry point for construction. Callers set each module on the returned Builder and then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider field. Order is the rule that matters: each factory is handed the current
   * values of other provider fields, so any field passed in must already be assigned above.
   * Otherwise the factory captures null. The only exception is the DCHSessionV2 provider, which is
   * assigned an empty delegate early and completed later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule app, final BackendModule backend, final DatabaseModule db, final SessionModule session, final FlavorModule flavor) {
    this.provideCustomTrustManagerProvider = DoubleCheck.provider(BackendModule_ProvideCustomTrustManagerFactory.create(backend));

    // Derives the socket factory from the trust manager just created. The result stays wrapped in
    // Option, like its input.
    this.provideCustomTrustSocketFactoryProvider = DoubleCheck.provider(BackendModule_ProvideCustomTrustSocketFactoryFactory.create(backend, provideCustomTrustManagerProvider));

    // Created before the device UUID and user preferences, which read from it.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(app));

    // Gson has no dependencies besides the backend module. It is placed here so user preferences,
    // services and queues further down can take it.
    this.provideGsonProvider = DoubleCheck.provider(BackendModule_ProvideGsonFactory.create(backend));

    // Device UUID is derived from the general shared preferences. It is needed next by user
    // preferences and later by DeviceInfo.
    this.provideDeviceUUIDProvider = DoubleCheck.provider(AppModule_ProvideDeviceUUIDFactory.create(app, provideSharedPreferencesProvider));

    // User preferences need three earlier providers: shared preferences, Gson and the device UUID.
    // Moving this line above 272, 274 or 276 would pass a null provider.
    this.provideUserPreferencesProvider = DoubleCheck.provider(AppModule_ProvideUserPreferencesFactory.create(app, provideSharedPreferencesProvider, provideGsonProvider, provideDeviceUUIDProvider));

    this.provideEndpointProvider = DoubleCheck.provider(BackendModule_ProvideEndpointFactory.create(backend, provideUserPreferencesProvider));

    // Language is also read through user preferences. Many bindings use it, including all API
    // services, the date-time format, the database helper and the search client.
    this.provideLanguageProvider = DoubleCheck.provider(AppModule_ProvideLanguageFactory.create(app, provideUserPreferencesProvider));

    // Builds the HTTP client factory from both the socket factory and the trust manager. Each
    // service provider below receives it.
    this.clientFactoryProvider = DoubleCheck.provider(BackendModule_ClientFactoryFactory.create(backend, provideCustomTrustSocketFactoryProvider, provideCustomTrustManagerProvider));

    // The five session-module services on this and the next four lines share the same four inputs:
    // language, endpoint, Gson and the client factory. All five are later passed to the
    // DCHSessionV2 factory.
    this.provideApi2SessionServiceProvider = DoubleCheck.provider(SessionModule_ProvideApi2SessionServiceFactory.create(session, provideLanguageProvider, provideEndpointProvider, provideGsonProvider, clientFactoryProvider));

    this.provideLegacyServiceProvider = DoubleCheck.provider(SessionModule_ProvideLegacyServiceFactory.create(session, provideLanguageProvider, provideEndpointProvider, provideGsonProvider, clientFactoryProvider));

    this.providePingServiceProvider = DoubleCheck.provider(SessionModule_ProvidePingServiceFactory.create(session, provideLanguageProvider, provideEndpointProvider, provideGsonProvider, clientFactoryProvider));

    this.provideErrorLogServiceProvider = DoubleCheck.provider(SessionModule_ProvideErrorLogServiceFactory.create(session, provideLanguageProvider, provideEndpointProvider, provideGsonProvider, clientFactoryProvider));

    this.provideUsageLogServiceProvider = DoubleCheck.provider(SessionModule_ProvideUsageLogServiceFactory.create(session, provideLanguageProvider, provideEndpointProvider, provideGsonProvider, clientFactoryProvider));

    // DeviceInfo is built from the device UUID only. The cloud messaging manager and the
    // DCHSessionV2 take it.
    this.provideDeviceInfoProvider = DoubleCheck.provider(SessionModule_ProvideDeviceInfoFactory.create(session, provideDeviceUUIDProvider));

    // Cloud messaging manager depends on user preferences and DeviceInfo. It is passed to both the
    // session manager and the session, so it must precede both.
    this.provideCloudMessagingManagerProvider = DoubleCheck.provider(BackendModule_ProvideCloudMessagingManagerFactory.create(backend, provideUserPreferencesProvider, provideDeviceInfoProvider));

    // Analytics tracker depends only on user preferences. It comes before the offline content
    // manager and the database helper, which both take it.
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsTrackerFactory.create(app, provideUserPreferencesProvider));

    this.provideUserTimeZoneProvider = DoubleCheck.provider(AppModule_ProvideUserTimeZoneFactory.create(app));

    this.provideDCHDateTimeFormatProvider = DoubleCheck.provider(AppModule_ProvideDCHDateTimeFormatFactory.create(app, provideLanguageProvider, provideUserTimeZoneProvider));

    // The flavor module supplies this resetter without other inputs. It is handed to the session
    // manager and the debug settings screen.
    this.providePropertyResetterProvider = DoubleCheck.provider(FlavorModule_ProvidePropertyResetterFactory.create(flavor));

    // Dedicated preferences for the retry queues, created before the two queues that read them.
    this.provideRetryQueuePreferencesProvider = DoubleCheck.provider(SessionModule_ProvideRetryQueuePreferencesFactory.create(session));

    // Favorite retry queue stored in the retry preferences and serialised with Gson. The same
    // queue provider is injected into the retry job service and the legacy favorite retry service.
    this.provideFavoriteQueueProvider = DoubleCheck.provider(SessionModule_ProvideFavoriteQueueFactory.create(session, provideRetryQueuePreferencesProvider, provideGsonProvider));

    // Stream-log retry queue, built the same way as the favorite queue from the same preferences
    // and Gson.
    this.provideStreamlogQueueProvider = DoubleCheck.provider(SessionModule_ProvideStreamlogQueueFactory.create(session, provideRetryQueuePreferencesProvider, provideGsonProvider));

    this.provideApiCallHandlerProvider = DoubleCheck.provider(SessionModule_ProvideApiCallHandlerFactory.create(session, provideFavoriteQueueProvider, provideStreamlogQueueProvider));

    // The session provider is set up as a delegate first because of the cycle with the session manager.
    this.provideDCHSessionV2Provider = new DelegateFactory<DCHSessionV2>();

    this.provideFileDownloaderProvider = DoubleCheck.provider(DatabaseModule_ProvideFileDownloaderFactory.create(db, provideDCHSessionV2Provider));

    this.provideOfflineContentManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideOfflineContentManagerFactory.create(db, provideFileDownloaderProvider, provideAnalyticsTrackerProvider, provideDCHSessionV2Provider, provideGsonProvider));

    // Session manager takes ten inputs, all assigned above, including the offline content manager
    // that indirectly needs the session. It does not take the session itself, which is why it can
    // be built before the session exists.
    this.provideSessionManagerProvider = DoubleCheck.provider(SessionModule_ProvideSessionManagerFactory.create(session, provideLanguageProvider, provideSharedPreferencesProvider, provideUserPreferencesProvider, provideCloudMessagingManagerProvider, provideGsonProvider, provideDCHDateTimeFormatProvider, providePropertyResetterProvider, provideApiCallHandlerProvider, provideOfflineContentManagerProvider));

    DelegateFactory.setDelegate((Provider) provideDCHSessionV2Provider, DoubleCheck.provider(SessionModule_ProvideDCHSessionV2Factory.create(session, provideApi2SessionServiceProvider, provideLegacyServiceProvider, providePingServiceProvider, provideErrorLogServiceProvider, provideUsageLogServiceProvider, provideSessionManagerProvider, provideUserPreferencesProvider, provideCloudMessagingManagerProvider, provideDeviceInfoProvider, provideAnalyticsTrackerProvider, provideLanguageProvider, provideEndpointProvider)));

    this.providePrePopulatedOpenHelperV2Provider = DoubleCheck.provider(DatabaseModule_ProvidePrePopulatedOpenHelperV2Factory.create(db, provideLanguageProvider, provideEndpointProvider, provideSharedPreferencesProvider, provideDCHDateTimeFormatProvider, provideAnalyticsTrackerProvider));

    this.provideDCHDatabaseV2Provider = DoubleCheck.provider(DatabaseModule_ProvideDCHDatabaseV2Factory.create(db, providePrePopulatedOpenHelperV2Provider));

    // Featured content manager is created before the concert manager, which takes it as its last
    // input.
    this.provideFeaturedContentManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideFeaturedContentManagerFactory.create(db, provideDCHDatabaseV2Provider));

    // Concert manager mixes database, session, session manager, user preferences and featured
    // content. The content reader, related reader, live-ended checker and several screens use it.
    this.provideConcertManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideConcertManagerFactory.create(db, provideDCHDatabaseV2Provider, provideDCHSessionV2Provider, provideSessionManagerProvider, provideUserPreferencesProvider, provideFeaturedContentManagerProvider));

    // Cast-specific checker with no inputs besides the backend module. It must exist before the
    // general live-ended checker on the next line.
    this.provideChromeCastLiveEndedCheckerProvider = DoubleCheck.provider(BackendModule_ProvideChromeCastLiveEndedCheckerFactory.create(backend));

    // Live-ended checker depends on the session, session manager, user preferences, concert
    // manager and the cast checker. It is injected into the application, base activities, detail
    // view, debug settings and player service.
    this.provideLiveEndedCheckerProvider = DoubleCheck.provider(BackendModule_ProvideLiveEndedCheckerFactory.create(backend, provideDCHSessionV2Provider, provideSessionManagerProvider, provideUserPreferencesProvider, provideConcertManagerProvider, provideChromeCastLiveEndedCheckerProvider));

    // Push notification settings helper uses the session manager and analytics. Activities and app
    // settings receive it.
    this.providePushNotificationSettingsHelperProvider = DoubleCheck.provider(BackendModule_ProvidePushNotificationSettingsHelperFactory.create(backend, provideSessionManagerProvider, provideAnalyticsTrackerProvider));

    // Promo manager reads session state, both kinds of preferences data, language and Gson.
    // Dashboard, account, purchase and promo dialog screens all use it.
    this.providePromoManagerProvider = DoubleCheck.provider(SessionModule_ProvidePromoManagerFactory.create(session, provideSessionManagerProvider, provideDCHSessionV2Provider, provideSharedPreferencesProvider, provideUserPreferencesProvider, provideLanguageProvider, provideGsonProvider));

    // Feature promo manager depends only on the general shared preferences.
    this.provideFeaturePromoManagerProvider = DoubleCheck.provider(SessionModule_ProvideFeaturePromoManagerFactory.create(session, provideSharedPreferencesProvider));

    this.provideFilmManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideFilmManagerFactory.create(db, provideDCHDatabaseV2Provider));

    this.providePlaylistManagerProvider = DoubleCheck.provider(DatabaseModule_ProvidePlaylistManagerFactory.create(db, provideDCHDatabaseV2Provider));

    this.provideWorkManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideWorkManagerFactory.create(db, provideDCHDatabaseV2Provider));

    this.provideInterviewManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideInterviewManagerFactory.create(db, provideDCHDatabaseV2Provider));

    // Content reader requires six managers plus the date-time format. Any new manager it needs has
    // to be created above this line.
    this.provideDCHContentReaderProvider = DoubleCheck.provider(DatabaseModule_ProvideDCHContentReaderFactory.create(db, provideConcertManagerProvider, provideFilmManagerProvider, providePlaylistManagerProvider, provideWorkManagerProvider, provideInterviewManagerProvider, provideFeaturedContentManagerProvider, provideDCHDateTimeFormatProvider));

    this.provideFilterManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideFilterManagerFactory.create(db, provideDCHDatabaseV2Provider));

    this.provideImageSelectorProvider = DoubleCheck.provider(BackendModule_ProvideImageSelectorFactory.create(backend, provideDCHSessionV2Provider));

    // API client for concert data, built from the same four inputs as the session services but in
    // a different argument order. The manifest reader and database updater consume it.
    this.provideConcertApiServiceProvider = DoubleCheck.provider(BackendModule_ProvideConcertApiServiceFactory.create(backend, provideLanguageProvider, clientFactoryProvider, provideEndpointProvider, provideGsonProvider));

    // Manifest timestamp handler, built on the concert API, shared preferences and analytics. Both
    // the database updater and the database update job use it.
    this.provideUpdateManifestReaderProvider = DoubleCheck.provider(DatabaseModule_ProvideUpdateManifestReaderFactory.create(db, provideConcertApiServiceProvider, provideSharedPreferencesProvider, provideAnalyticsTrackerProvider));

    // Update status manager combines the database, analytics and offline content manager.
    this.provideUpdateStatusManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideUpdateStatusManagerFactory.create(db, provideDCHDatabaseV2Provider, provideAnalyticsTrackerProvider, provideOfflineContentManagerProvider));

    // Backend access scheduler from the backend module alone. The updater, the update job service
    // and the messaging service take it.
    this.provideBackendAccessSchedulerProvider = DoubleCheck.provider(BackendModule_ProvideBackendAccessSchedulerFactory.create(backend));

    // Database updater needs ten providers, including the manifest reader, status manager, concert
    // API and scheduler from the last few lines, so it must stay below them.
    this.provideDatabaseUpdaterProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseUpdaterFactory.create(db, provideUpdateManifestReaderProvider, provideUpdateStatusManagerProvider, provideConcertApiServiceProvider, provideBackendAccessSchedulerProvider, provideDCHDatabaseV2Provider, provideDCHSessionV2Provider, provideDCHDateTimeFormatProvider, provideLanguageProvider, provideAnalyticsTrackerProvider));

    // In-app purchase manager comes from the flavor module with no other inputs.
    this.provideIAPManagerProvider = DoubleCheck.provider(FlavorModule_ProvideIAPManagerFactory.create(flavor));

    this.provideTextManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideTextManagerFactory.create(db, provideDCHDatabaseV2Provider));

    this.provideCountryStateManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideCountryStateManagerFactory.create(db, provideDCHDatabaseV2Provider));

    // Related content reader uses the same concert, film, playlist, interview and work managers as
    // the content reader, without featured content or the date-time format.
    this.provideRelatedContentReaderProvider = DoubleCheck.provider(DatabaseModule_ProvideRelatedContentReaderFactory.create(db, provideConcertManagerProvider, provideFilmManagerProvider, providePlaylistManagerProvider, provideInterviewManagerProvider, provideWorkManagerProvider));

    // Search client configured from the language only. Both search fragments receive it.
    this.provideAlgoliaClientProvider = DoubleCheck.provider(AppModule_ProvideAlgoliaClientFactory.create(app, provideLanguageProvider));

    // Created last because it needs the content reader, session, image selector, language and
    // date-time format. Both widget entry points take it.
    this.provideWidgetUpdaterProvider = DoubleCheck.provider(AppModule_ProvideWidgetUpdaterFactory.create(app, provideDCHContentReaderProvider, provideDCHSessionV2Provider, provideImageSelectorProvider, provideLanguageProvider, provideDCHDateTimeFormatProvider));
  }

  /**
   * Each public inject or injectBase method only forwards to a private helper that fills the
   * target. The helper's return value is not used here.
   */
  @Override
  public void inject(DCHApplication application) {
    injectDCHApplication(application);
  }

  @Override
  public void inject(ChinaNoteFragment fragment) {
    injectChinaNoteFragment(fragment);
  }

  @Override
  public void inject(DashboardSectionFragment fragment) {
    injectDashboardSectionFragment(fragment);
  }

  /**
   * The dashboard section subclasses get the same seven fields as DashboardSectionFragment,
   * through the BaseFragment, TopLevelFragment and DashboardSectionFragment injectors.
   */
  @Override
  public void inject(DashboardSectionFragment.ConcertsSection section) {
    injectConcertsSection(section);
  }

  @Override
  public void inject(DashboardSectionFragment.FilmsSection section) {
    injectFilmsSection(section);
  }

  @Override
  public void inject(DashboardSectionFragment.InterviewsSection section) {
    injectInterviewsSection(section);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(StartupActivity activity) {
    injectStartupActivity(activity);
  }

  /**
   * Overloads are chosen from the static type at the call site. A MainActivity referenced as
   * BaseActivity lands here and receives only the fields in BaseActivity_MembersInjector, not any
   * subclass fields.
   */
  @Override
  public void injectBase(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    injectFavoritesFragment(fragment);
  }

  @Override
  public void inject(LockedSubscriptionFragment fragment) {
    injectLockedSubscriptionFragment(fragment);
  }

  @Override
  public void inject(AccountAudioQualitySettingsFragment fragment) {
    injectAccountAudioQualitySettingsFragment(fragment);
  }

  @Override
  public void inject(AccountChangePasswordFragment fragment) {
    injectAccountChangePasswordFragment(fragment);
  }

  @Override
  public void inject(AccountForgotPasswordFragment fragment) {
    injectAccountForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(AccountHomeFragment fragment) {
    injectAccountHomeFragment(fragment);
  }

  @Override
  public void inject(AccountLoginFragment fragment) {
    injectAccountLoginFragment(fragment);
  }

  @Override
  public void inject(AccountSettingsFragment fragment) {
    injectAccountSettingsFragment(fragment);
  }

  @Override
  public void inject(AccountSignUpFragment fragment) {
    injectAccountSignUpFragment(fragment);
  }

  @Override
  public void inject(DebugSettingsFragment fragment) {
    injectDebugSettingsFragment(fragment);
  }

  @Override
  public void inject(ChangeUserInformationFormView view) {
    injectChangeUserInformationFormView(view);
  }

  /**
   * Sets only the session field that BaseFragment_MembersInjector knows about. A subclass passed
   * under this static type gets none of its own fields.
   */
  @Override
  public void injectBase(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  /**
   * Fills the BaseFragment session and the TopLevelFragment session manager only.
   */
  @Override
  public void injectBase(TopLevelFragment fragment) {
    injectTopLevelFragment(fragment);
  }

  @Override
  public void inject(AccountChangeEmailFragment fragment) {
    injectAccountChangeEmailFragment(fragment);
  }

  @Override
  public void inject(AccountChangeUserInformationFragment fragment) {
    injectAccountChangeUserInformationFragment(fragment);
  }

  @Override
  public void inject(AccountLegalFragment fragment) {
    injectAccountLegalFragment(fragment);
  }

  @Override
  public void inject(AccountLegalInfoFragment fragment) {
    injectAccountLegalInfoFragment(fragment);
  }

  @Override
  public void inject(AppSettingsFragment fragment) {
    injectAppSettingsFragment(fragment);
  }

  /**
   * Fills just the two base-class fields: session and language.
   */
  @Override
  public void injectBase(BaseEditFormFragment fragment) {
    injectBaseEditFormFragment(fragment);
  }

  @Override
  public void inject(AccountWhatsNewFragment fragment) {
    injectAccountWhatsNewFragment(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  @Override
  public void inject(PrivacySettingsFragment fragment) {
    injectPrivacySettingsFragment(fragment);
  }

  @Override
  public void inject(AccountEmailVerificationReminderFragment fragment) {
    injectAccountEmailVerificationReminderFragment(fragment);
  }

  @Override
  public void inject(DatabaseUpdateJobService service) {
    injectDatabaseUpdateJobService(service);
  }

  @Override
  public void inject(BrowseAllFragment fragment) {
    injectBrowseAllFragment(fragment);
  }

  @Override
  public void inject(BrowseDetailFragment fragment) {
    injectBrowseDetailFragment(fragment);
  }

  @Override
  public void inject(BrowseListFragment fragment) {
    injectBrowseListFragment(fragment);
  }

  @Override
  public void inject(DetailFragment fragment) {
    injectDetailFragment(fragment);
  }

  @Override
  public void inject(DetailView view) {
    injectDetailView(view);
  }

  @Override
  public void inject(ProgrammeGuideFragment fragment) {
    injectProgrammeGuideFragment(fragment);
  }

  @Override
  public void inject(FeaturePromoModal modal) {
    injectFeaturePromoModal(modal);
  }

  @Override
  public void inject(IAPBuyTicketFragment fragment) {
    injectIAPBuyTicketFragment(fragment);
  }

  @Override
  public void inject(OfflineContentFragment fragment) {
    injectOfflineContentFragment(fragment);
  }

  @Override
  public void inject(DownloadManagerBroadcastReceiver receiver) {
    injectDownloadManagerBroadcastReceiver(receiver);
  }

  @Override
  public void inject(OfflineContentWidget widget) {
    injectOfflineContentWidget(widget);
  }

  @Override
  public void inject(EarlyBirdModalDialog dialog) {
    injectEarlyBirdModalDialog(dialog);
  }

  @Override
  public void inject(NewSeasonModalBaseDialog dialog) {
    injectNewSeasonModalBaseDialog(dialog);
  }

  @Override
  public void inject(XmasModalDialog dialog) {
    injectXmasModalDialog(dialog);
  }

  @Override
  public void inject(SearchAllFragment fragment) {
    injectSearchAllFragment(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    injectSearchFragment(fragment);
  }

  /**
   * Uses the same fifteen BaseActivity fields as every other activity helper. Player-activity
   * subclasses with their own fields would need their own overload.
   */
  @Override
  public void injectBase(BasePlayerActivity activity) {
    injectBasePlayerActivity(activity);
  }

  @Override
  public void inject(DCHFirebaseMessagingService service) {
    injectDCHFirebaseMessagingService(service);
  }

  /**
   * Gives any promo dialog the three base dialog fields. The early-bird and Xmas helpers set
   * exactly these three too, while the new-season helper adds more.
   */
  @Override
  public void injectBase(BasePromoModalDialog dialog) {
    injectBasePromoModalDialog(dialog);
  }

  @Override
  public void inject(WidgetProvider provider) {
    injectWidgetProvider(provider);
  }

  @Override
  public void inject(WidgetJobService service) {
    injectWidgetJobService(service);
  }

  @Override
  public void inject(VideoItemsListView view) {
    injectVideoItemsListView(view);
  }

  @Override
  public void inject(BrowseDetailItemViewHolder.WorkListItemView view) {
    injectWorkListItemView(view);
  }

  @Override
  public void inject(BrowseDetailSectionView view) {
    injectBrowseDetailSectionView(view);
  }

  @Override
  public void inject(PlayerAudioQualitySettingsModal modal) {
    injectPlayerAudioQualitySettingsModal(modal);
  }

  @Override
  public void inject(BaseFullscreenPlayerFragment fragment) {
    injectBaseFullscreenPlayerFragment(fragment);
  }

  @Override
  public void inject(FullscreenPlayerActivity activity) {
    injectFullscreenPlayerActivity(activity);
  }

  @Override
  public void inject(FullscreenPlayerFragment fragment) {
    injectFullscreenPlayerFragment(fragment);
  }

  @Override
  public void inject(FullscreenPlayerLiveFragment fragment) {
    injectFullscreenPlayerLiveFragment(fragment);
  }

  @Override
  public void inject(VideoPlayerService service) {
    injectVideoPlayerService(service);
  }

  @Override
  public void inject(ApiCallRetryJobService service) {
    injectApiCallRetryJobService(service);
  }

  @Override
  public void inject(ChromeCastHeartbeatService service) {
    injectChromeCastHeartbeatService(service);
  }

  @Override
  public void inject(LegacyFavoriteRetryServicePreOreo oreo) {
    injectLegacyFavoriteRetryServicePreOreo(oreo);
  }

  @Override
  public void inject(LegacyStreamLogRetryServicePreOreo oreo) {
    injectLegacyStreamLogRetryServicePreOreo(oreo);
  }

  @Override
  public void inject(LiveEndedChecker checker) {
  }

  @Override
  public void inject(PlayerNotificationHandler handler) {
    injectPlayerNotificationHandler(handler);
  }

  @Override
  public void inject(LiveTickerView view) {
    injectLiveTickerView(view);
  }

  @Override
  public void inject(LiveTickerItemView view) {
    injectLiveTickerItemView(view);
  }

  @Override
  public void inject(PlayerWorksDialog dialog) {
    injectPlayerWorksDialog(dialog);
  }

  /**
   * Application-level fields: socket factory, endpoint, preferences, session and live-ended
   * checker. Calling get() on the session here relies on initialize having set its delegate, which
   * the constructor guarantees.
   */
  private DCHApplication injectDCHApplication(DCHApplication instance) {
    DCHApplication_MembersInjector.injectCustomTrustSocketFactory(instance, provideCustomTrustSocketFactoryProvider.get());
    DCHApplication_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    DCHApplication_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    DCHApplication_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    DCHApplication_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    return instance;
  }

  /**
   * Fragment helpers start with the BaseFragment session, then set fields from the intermediate
   * injectors, then the class's own fields, following the class hierarchy.
   */
  private ChinaNoteFragment injectChinaNoteFragment(ChinaNoteFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    ChinaNoteFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * Base session, then TopLevelFragment's session manager, then the five dashboard-specific
   * fields. The section subclass helpers below repeat this exact list.
   */
  private DashboardSectionFragment injectDashboardSectionFragment(DashboardSectionFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    DashboardSectionFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    DashboardSectionFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private DashboardSectionFragment.ConcertsSection injectConcertsSection(DashboardSectionFragment.ConcertsSection instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    DashboardSectionFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    DashboardSectionFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private DashboardSectionFragment.FilmsSection injectFilmsSection(DashboardSectionFragment.FilmsSection instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    DashboardSectionFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    DashboardSectionFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private DashboardSectionFragment.InterviewsSection injectInterviewsSection(DashboardSectionFragment.InterviewsSection instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DashboardSectionFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    DashboardSectionFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    DashboardSectionFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    DashboardSectionFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Activity helpers share a block of fifteen BaseActivity fields. MainActivity adds nothing
   * beyond that block.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseActivity_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationSettingsHelper(instance, providePushNotificationSettingsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BaseActivity_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    BaseActivity_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    BaseActivity_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    BaseActivity_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseActivity_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BaseActivity_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    return instance;
  }

  /**
   * Same fifteen base fields as other activities, plus four startup-only fields: database updater,
   * concert manager, purchase manager and retry handler.
   */
  private StartupActivity injectStartupActivity(StartupActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseActivity_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationSettingsHelper(instance, providePushNotificationSettingsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BaseActivity_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    BaseActivity_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    BaseActivity_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    BaseActivity_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseActivity_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BaseActivity_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    StartupActivity_MembersInjector.injectDatabaseUpdater(instance, provideDatabaseUpdaterProvider.get());
    StartupActivity_MembersInjector.injectConcertManager(instance, provideConcertManagerProvider.get());
    StartupActivity_MembersInjector.injectIapManager(instance, provideIAPManagerProvider.get());
    StartupActivity_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    return instance;
  }

  /**
   * The session is set twice, once through the BaseFragment injector and once through
   * FavoritesFragment's own injector, both from the same provider field.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    FavoritesFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    FavoritesFragment_MembersInjector.injectContentReader(instance, provideDCHContentReaderProvider.get());
    FavoritesFragment_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    FavoritesFragment_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    return instance;
  }

  private LockedSubscriptionFragment injectLockedSubscriptionFragment(LockedSubscriptionFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    LockedSubscriptionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * Like FavoritesFragment, the session reaches this fragment through both the base injector and
   * its own session field, from one provider.
   */
  private AccountAudioQualitySettingsFragment injectAccountAudioQualitySettingsFragment(AccountAudioQualitySettingsFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountAudioQualitySettingsFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    AccountAudioQualitySettingsFragment_MembersInjector.injectSession(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * Edit-form fragments receive language through BaseEditFormFragment_MembersInjector, between the
   * base session and their own session manager.
   */
  private AccountChangePasswordFragment injectAccountChangePasswordFragment(AccountChangePasswordFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    AccountChangePasswordFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  private AccountForgotPasswordFragment injectAccountForgotPasswordFragment(AccountForgotPasswordFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountForgotPasswordFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * Besides the top-level fields, the account home receives preferences, purchase manager, promo
   * manager, language and analytics.
   */
  private AccountHomeFragment injectAccountHomeFragment(AccountHomeFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    AccountHomeFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    AccountHomeFragment_MembersInjector.injectIapManager(instance, provideIAPManagerProvider.get());
    AccountHomeFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    AccountHomeFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    AccountHomeFragment_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  private AccountLoginFragment injectAccountLoginFragment(AccountLoginFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountLoginFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    AccountLoginFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    AccountLoginFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountSettingsFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    AccountSettingsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    AccountSettingsFragment_MembersInjector.injectCountryStateManager(instance, provideCountryStateManagerProvider.get());
    AccountSettingsFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  private AccountSignUpFragment injectAccountSignUpFragment(AccountSignUpFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountSignUpFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    AccountSignUpFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    AccountSignUpFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * Debug screen gets the widest set of fragment fields, including raw shared preferences,
   * endpoint and property resetter, alongside both promo managers and the live-ended checker.
   */
  private DebugSettingsFragment injectDebugSettingsFragment(DebugSettingsFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    DebugSettingsFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    DebugSettingsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    DebugSettingsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    DebugSettingsFragment_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    DebugSettingsFragment_MembersInjector.injectPropertyResetter(instance, providePropertyResetterProvider.get());
    DebugSettingsFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    DebugSettingsFragment_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    DebugSettingsFragment_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    return instance;
  }

  /**
   * This view has no base-class injector, so its own injector sets the session directly together
   * with session manager, country-state manager and language.
   */
  private ChangeUserInformationFormView injectChangeUserInformationFormView(ChangeUserInformationFormView instance) {
    ChangeUserInformationFormView_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    ChangeUserInformationFormView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    ChangeUserInformationFormView_MembersInjector.injectCountryStateManager(instance, provideCountryStateManagerProvider.get());
    ChangeUserInformationFormView_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * Fills only the fifteen base activity fields. The MainActivity, StartupActivity,
   * BasePlayerActivity and FullscreenPlayerActivity helpers list the same fifteen calls in the
   * same order.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseActivity_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationSettingsHelper(instance, providePushNotificationSettingsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BaseActivity_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    BaseActivity_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    BaseActivity_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    BaseActivity_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseActivity_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BaseActivity_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    return instance;
  }

  /**
   * Two levels of base fields: session from BaseFragment and session manager from
   * TopLevelFragment.
   */
  private TopLevelFragment injectTopLevelFragment(TopLevelFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  private AccountChangeEmailFragment injectAccountChangeEmailFragment(AccountChangeEmailFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    AccountChangeEmailFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * Edit-form base fields plus this fragment's own session manager and country-state manager.
   */
  private AccountChangeUserInformationFragment injectAccountChangeUserInformationFragment(AccountChangeUserInformationFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    AccountChangeUserInformationFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    AccountChangeUserInformationFragment_MembersInjector.injectCountryStateManager(instance, provideCountryStateManagerProvider.get());
    return instance;
  }

  private AccountLegalFragment injectAccountLegalFragment(AccountLegalFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountLegalFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    AccountLegalFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * Legal info only needs the text manager beyond the base session.
   */
  private AccountLegalInfoFragment injectAccountLegalInfoFragment(AccountLegalInfoFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountLegalInfoFragment_MembersInjector.injectTextManager(instance, provideTextManagerProvider.get());
    return instance;
  }

  /**
   * App settings receives both the cloud messaging manager and the push settings helper, the same
   * pair base activities get.
   */
  private AppSettingsFragment injectAppSettingsFragment(AppSettingsFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AppSettingsFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    AppSettingsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    AppSettingsFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    AppSettingsFragment_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    AppSettingsFragment_MembersInjector.injectPushNotificationSettingsHelper(instance, providePushNotificationSettingsHelperProvider.get());
    return instance;
  }

  private BaseEditFormFragment injectBaseEditFormFragment(BaseEditFormFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * Besides the base session, only the feature promo manager is set.
   */
  private AccountWhatsNewFragment injectAccountWhatsNewFragment(AccountWhatsNewFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountWhatsNewFragment_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    return instance;
  }

  /**
   * Feedback gets the database updater and date-time format alongside the session manager and
   * preferences.
   */
  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    FeedbackFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    FeedbackFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    FeedbackFragment_MembersInjector.injectDatabaseUpdater(instance, provideDatabaseUpdaterProvider.get());
    FeedbackFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    PrivacySettingsFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    PrivacySettingsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  private AccountEmailVerificationReminderFragment injectAccountEmailVerificationReminderFragment(AccountEmailVerificationReminderFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    AccountEmailVerificationReminderFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * A background job with no base class fields. It receives analytics, the manifest handler, the
   * updater, the scheduler, the offline content manager and the session manager.
   */
  private DatabaseUpdateJobService injectDatabaseUpdateJobService(DatabaseUpdateJobService instance) {
    DatabaseUpdateJobService_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    DatabaseUpdateJobService_MembersInjector.injectManifestUpdateTimestampHandler(instance, provideUpdateManifestReaderProvider.get());
    DatabaseUpdateJobService_MembersInjector.injectUpdater(instance, provideDatabaseUpdaterProvider.get());
    DatabaseUpdateJobService_MembersInjector.injectScheduler(instance, provideBackendAccessSchedulerProvider.get());
    DatabaseUpdateJobService_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    DatabaseUpdateJobService_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  /**
   * Browse-all receives the concert, film, playlist and interview managers directly as well as the
   * content reader that wraps them.
   */
  private BrowseAllFragment injectBrowseAllFragment(BrowseAllFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BrowseAllFragment_MembersInjector.injectConcertManager(instance, provideConcertManagerProvider.get());
    BrowseAllFragment_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    BrowseAllFragment_MembersInjector.injectFilmManager(instance, provideFilmManagerProvider.get());
    BrowseAllFragment_MembersInjector.injectPlaylistManager(instance, providePlaylistManagerProvider.get());
    BrowseAllFragment_MembersInjector.injectInterviewManager(instance, provideInterviewManagerProvider.get());
    BrowseAllFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    BrowseAllFragment_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BrowseAllFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BrowseAllFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Same shape as browse-all minus the content reader and playlist manager.
   */
  private BrowseDetailFragment injectBrowseDetailFragment(BrowseDetailFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BrowseDetailFragment_MembersInjector.injectConcertManager(instance, provideConcertManagerProvider.get());
    BrowseDetailFragment_MembersInjector.injectFilmManager(instance, provideFilmManagerProvider.get());
    BrowseDetailFragment_MembersInjector.injectInterviewManager(instance, provideInterviewManagerProvider.get());
    BrowseDetailFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    BrowseDetailFragment_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BrowseDetailFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BrowseDetailFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Browse list needs only the filter manager, language and image selector after the base session.
   */
  private BrowseListFragment injectBrowseListFragment(BrowseListFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BrowseListFragment_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    BrowseListFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BrowseListFragment_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    return instance;
  }

  /**
   * Detail fragment gets both content readers, the updater and the offline content manager.
   */
  private DetailFragment injectDetailFragment(DetailFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    DetailFragment_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DetailFragment_MembersInjector.injectRelatedContentReader(instance, provideRelatedContentReaderProvider.get());
    DetailFragment_MembersInjector.injectDatabaseUpdater(instance, provideDatabaseUpdaterProvider.get());
    DetailFragment_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    return instance;
  }

  /**
   * Detail view sets the session through its own injector, last in the list, after seven other
   * fields including the retry handler and live-ended checker.
   */
  private DetailView injectDetailView(DetailView instance) {
    DetailView_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    DetailView_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    DetailView_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    DetailView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    DetailView_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    DetailView_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    DetailView_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    DetailView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * Programme guide receives four content managers and language.
   */
  private ProgrammeGuideFragment injectProgrammeGuideFragment(ProgrammeGuideFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    ProgrammeGuideFragment_MembersInjector.injectConcertManager(instance, provideConcertManagerProvider.get());
    ProgrammeGuideFragment_MembersInjector.injectFilmManager(instance, provideFilmManagerProvider.get());
    ProgrammeGuideFragment_MembersInjector.injectInterviewManager(instance, provideInterviewManagerProvider.get());
    ProgrammeGuideFragment_MembersInjector.injectPlaylistManager(instance, providePlaylistManagerProvider.get());
    ProgrammeGuideFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * The modal's only field is the feature promo manager, with no session.
   */
  private FeaturePromoModal injectFeaturePromoModal(FeaturePromoModal instance) {
    FeaturePromoModal_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    return instance;
  }

  /**
   * The session goes in twice, once as the base dchSessionV2 and once as this fragment's
   * dchSession, both from one provider.
   */
  private IAPBuyTicketFragment injectIAPBuyTicketFragment(IAPBuyTicketFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    IAPBuyTicketFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    IAPBuyTicketFragment_MembersInjector.injectDchSession(instance, provideDCHSessionV2Provider.get());
    IAPBuyTicketFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    IAPBuyTicketFragment_MembersInjector.injectIapManager(instance, provideIAPManagerProvider.get());
    IAPBuyTicketFragment_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    IAPBuyTicketFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Offline list gets the session both through the base injector and its own sessionV2 field.
   */
  private OfflineContentFragment injectOfflineContentFragment(OfflineContentFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    OfflineContentFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    OfflineContentFragment_MembersInjector.injectContentReader(instance, provideDCHContentReaderProvider.get());
    OfflineContentFragment_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    OfflineContentFragment_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * A broadcast receiver fed with the same file downloader the offline content manager was built
   * with, plus the content reader and the manager itself.
   */
  private DownloadManagerBroadcastReceiver injectDownloadManagerBroadcastReceiver(DownloadManagerBroadcastReceiver instance) {
    DownloadManagerBroadcastReceiver_MembersInjector.injectFileDownloader(instance, provideFileDownloaderProvider.get());
    DownloadManagerBroadcastReceiver_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DownloadManagerBroadcastReceiver_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    return instance;
  }

  /**
   * The widget view only reads offline content state through its manager.
   */
  private OfflineContentWidget injectOfflineContentWidget(OfflineContentWidget instance) {
    OfflineContentWidget_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    return instance;
  }

  private BasePromoModalDialog injectBasePromoModalDialog(BasePromoModalDialog instance) {
    BasePromoModalDialog_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BasePromoModalDialog_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BasePromoModalDialog_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Early-bird dialog adds no fields of its own and receives the three base promo dialog fields.
   */
  private EarlyBirdModalDialog injectEarlyBirdModalDialog(EarlyBirdModalDialog instance) {
    BasePromoModalDialog_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BasePromoModalDialog_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BasePromoModalDialog_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Three base promo dialog fields followed by session manager, country-state manager and
   * language.
   */
  private NewSeasonModalBaseDialog injectNewSeasonModalBaseDialog(NewSeasonModalBaseDialog instance) {
    BasePromoModalDialog_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BasePromoModalDialog_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BasePromoModalDialog_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    NewSeasonModalBaseDialog_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    NewSeasonModalBaseDialog_MembersInjector.injectCountryStateManager(instance, provideCountryStateManagerProvider.get());
    NewSeasonModalBaseDialog_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * Like early-bird, only the three base promo dialog fields.
   */
  private XmasModalDialog injectXmasModalDialog(XmasModalDialog instance) {
    BasePromoModalDialog_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BasePromoModalDialog_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BasePromoModalDialog_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Search-all gets language, date-time format, search client, image selector, filter manager and
   * updater, but not the TopLevelFragment session manager.
   */
  private SearchAllFragment injectSearchAllFragment(SearchAllFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    SearchAllFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    SearchAllFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    SearchAllFragment_MembersInjector.injectAlgoliaClient(instance, provideAlgoliaClientProvider.get());
    SearchAllFragment_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    SearchAllFragment_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    SearchAllFragment_MembersInjector.injectDatabaseUpdater(instance, provideDatabaseUpdaterProvider.get());
    return instance;
  }

  /**
   * Same search fields as search-all, with the TopLevelFragment session manager added after the
   * base session.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    SearchFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    SearchFragment_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    SearchFragment_MembersInjector.injectAlgoliaClient(instance, provideAlgoliaClientProvider.get());
    SearchFragment_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    SearchFragment_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    SearchFragment_MembersInjector.injectDatabaseUpdater(instance, provideDatabaseUpdaterProvider.get());
    return instance;
  }

  private BasePlayerActivity injectBasePlayerActivity(BasePlayerActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseActivity_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationSettingsHelper(instance, providePushNotificationSettingsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BaseActivity_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    BaseActivity_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    BaseActivity_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    BaseActivity_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseActivity_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BaseActivity_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    return instance;
  }

  /**
   * The messaging service combines content lookup (concert manager, content reader, filter
   * manager), update scheduling (updater, scheduler) and the messaging manager and session.
   */
  private DCHFirebaseMessagingService injectDCHFirebaseMessagingService(DCHFirebaseMessagingService instance) {
    DCHFirebaseMessagingService_MembersInjector.injectConcertManager(instance, provideConcertManagerProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectDatabaseUpdater(instance, provideDatabaseUpdaterProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectScheduler(instance, provideBackendAccessSchedulerProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    DCHFirebaseMessagingService_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * List view gets preferences, session, retry handler, date-time format and language through its
   * own injector.
   */
  private VideoItemsListView injectVideoItemsListView(VideoItemsListView instance) {
    VideoItemsListView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    VideoItemsListView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    VideoItemsListView_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    VideoItemsListView_MembersInjector.injectDchDateTimeFormat(instance, provideDCHDateTimeFormatProvider.get());
    VideoItemsListView_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * Both widget entry points, this one and the job service below, receive the single widget
   * updater binding.
   */
  private WidgetProvider injectWidgetProvider(WidgetProvider instance) {
    WidgetProvider_MembersInjector.injectWidgetUpdater(instance, provideWidgetUpdaterProvider.get());
    return instance;
  }

  private WidgetJobService injectWidgetJobService(WidgetJobService instance) {
    WidgetJobService_MembersInjector.injectWidgetUpdater(instance, provideWidgetUpdaterProvider.get());
    return instance;
  }

  /**
   * Nested view class with its own injector class name. Its only field is the session.
   */
  private BrowseDetailItemViewHolder.WorkListItemView injectWorkListItemView(BrowseDetailItemViewHolder.WorkListItemView instance) {
    BrowseDetailItemViewHolder_WorkListItemView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  private BrowseDetailSectionView injectBrowseDetailSectionView(BrowseDetailSectionView instance) {
    BrowseDetailSectionView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * Player audio modal mirrors the account audio-quality fragment's two fields: preferences and
   * session.
   */
  private PlayerAudioQualitySettingsModal injectPlayerAudioQualitySettingsModal(PlayerAudioQualitySettingsModal instance) {
    PlayerAudioQualitySettingsModal_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    PlayerAudioQualitySettingsModal_MembersInjector.injectSession(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * The fullscreen player fragment base sets four fields after the base session. Its two
   * subclasses add only language.
   */
  private BaseFullscreenPlayerFragment injectBaseFullscreenPlayerFragment(BaseFullscreenPlayerFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    return instance;
  }

  /**
   * Fills only the fifteen BaseActivity fields, the same list as injectBasePlayerActivity.
   */
  private FullscreenPlayerActivity injectFullscreenPlayerActivity(FullscreenPlayerActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsTrackerProvider.get());
    BaseActivity_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseActivity_MembersInjector.injectCloudMessagingManager(instance, provideCloudMessagingManagerProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationSettingsHelper(instance, providePushNotificationSettingsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    BaseActivity_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
    BaseActivity_MembersInjector.injectPromoManager(instance, providePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectFeaturePromoManager(instance, provideFeaturePromoManagerProvider.get());
    BaseActivity_MembersInjector.injectDchContentReader(instance, provideDCHContentReaderProvider.get());
    BaseActivity_MembersInjector.injectFilterManager(instance, provideFilterManagerProvider.get());
    BaseActivity_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseActivity_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    BaseActivity_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    return instance;
  }

  /**
   * Base session, the four fullscreen-player base fields, then this fragment's language.
   */
  private FullscreenPlayerFragment injectFullscreenPlayerFragment(FullscreenPlayerFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    FullscreenPlayerFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * Identical to the non-live player fragment except the language setter belongs to the live
   * fragment's injector.
   */
  private FullscreenPlayerLiveFragment injectFullscreenPlayerLiveFragment(FullscreenPlayerLiveFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    BaseFullscreenPlayerFragment_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    FullscreenPlayerLiveFragment_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    return instance;
  }

  /**
   * Player service receives eleven fields, including the custom socket factory that DCHApplication
   * also receives.
   */
  private VideoPlayerService injectVideoPlayerService(VideoPlayerService instance) {
    VideoPlayerService_MembersInjector.injectConcertManager(instance, provideConcertManagerProvider.get());
    VideoPlayerService_MembersInjector.injectContentReader(instance, provideDCHContentReaderProvider.get());
    VideoPlayerService_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    VideoPlayerService_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    VideoPlayerService_MembersInjector.injectLiveEndedChecker(instance, provideLiveEndedCheckerProvider.get());
    VideoPlayerService_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    VideoPlayerService_MembersInjector.injectOfflineContentManager(instance, provideOfflineContentManagerProvider.get());
    VideoPlayerService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    VideoPlayerService_MembersInjector.injectCustomTrustSocketFactory(instance, provideCustomTrustSocketFactoryProvider.get());
    VideoPlayerService_MembersInjector.injectLanguage(instance, provideLanguageProvider.get());
    VideoPlayerService_MembersInjector.injectAnalyticsTracker(instance, provideAnalyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Notification handler needs image selection and both session objects.
   */
  private PlayerNotificationHandler injectPlayerNotificationHandler(PlayerNotificationHandler instance) {
    PlayerNotificationHandler_MembersInjector.injectImageSelector(instance, provideImageSelectorProvider.get());
    PlayerNotificationHandler_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    PlayerNotificationHandler_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * The retry job gets both queues directly rather than the retry handler built from them.
   */
  private ApiCallRetryJobService injectApiCallRetryJobService(ApiCallRetryJobService instance) {
    ApiCallRetryJobService_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    ApiCallRetryJobService_MembersInjector.injectFavoriteQueue(instance, provideFavoriteQueueProvider.get());
    ApiCallRetryJobService_MembersInjector.injectStreamLogQueue(instance, provideStreamlogQueueProvider.get());
    return instance;
  }

  /**
   * The heartbeat service uses the session and the retry handler.
   */
  private ChromeCastHeartbeatService injectChromeCastHeartbeatService(ChromeCastHeartbeatService instance) {
    ChromeCastHeartbeatService_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    ChromeCastHeartbeatService_MembersInjector.injectApiCallRetryHandler(instance, provideApiCallHandlerProvider.get());
    return instance;
  }

  /**
   * The legacy retry services each get the session and one queue: favorites here, stream log in
   * the next helper.
   */
  private LegacyFavoriteRetryServicePreOreo injectLegacyFavoriteRetryServicePreOreo(LegacyFavoriteRetryServicePreOreo instance) {
    LegacyFavoriteRetryServicePreOreo_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    LegacyFavoriteRetryServicePreOreo_MembersInjector.injectQueue(instance, provideFavoriteQueueProvider.get());
    return instance;
  }

  private LegacyStreamLogRetryServicePreOreo injectLegacyStreamLogRetryServicePreOreo(LegacyStreamLogRetryServicePreOreo instance) {
    LegacyStreamLogRetryServicePreOreo_MembersInjector.injectSessionV2(instance, provideDCHSessionV2Provider.get());
    LegacyStreamLogRetryServicePreOreo_MembersInjector.injectQueue(instance, provideStreamlogQueueProvider.get());
    return instance;
  }

  /**
   * The live ticker view and its item view each receive only the session.
   */
  private LiveTickerView injectLiveTickerView(LiveTickerView instance) {
    LiveTickerView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  private LiveTickerItemView injectLiveTickerItemView(LiveTickerItemView instance) {
    LiveTickerItemView_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * Works dialog receives only the session.
   */
  private PlayerWorksDialog injectPlayerWorksDialog(PlayerWorksDialog instance) {
    PlayerWorksDialog_MembersInjector.injectDchSessionV2(instance, provideDCHSessionV2Provider.get());
    return instance;
  }

  /**
   * Collects the five modules before construction. Each setter overwrites its field, so calling
   * one twice keeps the last module given.
   */
  public static final class Builder {
    private AppModule appModule;

    private BackendModule backendModule;

    private DatabaseModule databaseModule;

    private SessionModule sessionModule;

    private FlavorModule flavorModule;

    private Builder() {
    }

    /**
     * Checks that each of the five modules was set before building. Modules are passed to the
     * constructor unchanged, and the same Builder can call build() again to create a separate
     * component from the same modules.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(backendModule, BackendModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(sessionModule, SessionModule.class);
      Preconditions.checkBuilderRequirement(flavorModule, FlavorModule.class);
      return new DaggerAppComponent(appModule, backendModule, databaseModule, sessionModule, flavorModule);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects a null module at the setter rather than at build time. The same check guards the
      // other four setters below.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder backendModule(BackendModule backendModule) {
      this.backendModule = Preconditions.checkNotNull(backendModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder flavorModule(FlavorModule flavorModule) {
      this.flavorModule = Preconditions.checkNotNull(flavorModule);
      return this;
    }
  }
}
