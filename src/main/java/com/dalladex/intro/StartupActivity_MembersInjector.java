/*
 * Fills a StartupActivity's injected fields from 28 providers supplied by the dependency-injection
 * component. create builds the injector and keeps each provider in a field. Each injectMembers
 * call then calls get() once on every provider and passes the results on. The first 25 values go
 * through BaseActivity_MembersInjector into fields the activity inherits, and the last three are
 * stored by this class's own static setters. The providers are raw, so the create arguments must
 * arrive in exactly the constructor's parameter order.
 */
package com.dalladex.intro;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.base.BaseActivity_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.cast.CastDataRepo;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.FilterManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.AppLaunchRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.usecase.PollForMailVerificationUseCase;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataRepo;

import dagger.MembersInjector;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements MembersInjector so the component can fill an activity instance that already exists,
 * rather than constructing one itself.
 */
public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
    /**
     * Raw, untyped providers. Each one is read only inside injectMembers, so the objects it hands
     * out are requested at injection time, not when the injector is built.
     */
    private final Provider accessStatusProvider;
    private final Provider apiCallRetryHandlerProvider;
    private final Provider appScopeProvider;
    private final Provider appLaunchRepoProvider;
    private final Provider castDataRepoProvider;
    private final Provider concertManagerProvider;
    private final Provider dchContentReaderProvider;
    private final Provider dateTimeFormatProvider;
    private final Provider databaseUpdaterProvider;
    private final Provider endpointProvider;
    private final Provider featurePromoManagerProvider;
    private final Provider filterManagerProvider;
    private final Provider geoBlockingHelperProvider;
    private final Provider imageSelectorProvider;
    private final Provider languageProvider;
    private final Provider liveEndedCheckerProvider;
    private final Provider offlineContentManagerProvider;
    private final Provider purchaseRepoProvider;
    private final Provider playbackDataRepoProvider;
    private final Provider preferencesProvider;
    private final Provider sharedPreferencesProvider;
    private final Provider pollForMailVerificationUseCaseProvider;
    private final Provider pushNotificationSettingsHelperProvider;
    private final Provider snsSubscriptionManagerProvider;
    private final Provider sessionManagerProvider;
    private final Provider sessionV2Provider;
    private final Provider usageLogServiceProvider;
    private final Provider userPreferencesProvider;

    /**
     * The parameters are in a different order from the field declarations, and each is stored by
     * name, so create must pass its arguments in this same order. Because every parameter is a raw
     * Provider, swapping two positions still compiles. Mismatched types fail only at a cast in
     * injectMembers, and swapping userPreferencesProvider with preferencesProvider, both cast to
     * UserPreferences, would raise no error at all.
     */
    private StartupActivity_MembersInjector(Provider sessionV2Provider, Provider sessionManagerProvider, Provider accessStatusProvider, Provider snsSubscriptionManagerProvider, Provider pushNotificationSettingsHelperProvider, Provider userPreferencesProvider, Provider featurePromoManagerProvider, Provider dchContentReaderProvider, Provider concertManagerProvider, Provider filterManagerProvider, Provider offlineContentManagerProvider, Provider liveEndedCheckerProvider, Provider geoBlockingHelperProvider, Provider imageSelectorProvider, Provider languageProvider, Provider endpointProvider, Provider appLaunchRepoProvider, Provider pollForMailVerificationUseCaseProvider, Provider playbackDataRepoProvider, Provider sharedPreferencesProvider, Provider castDataRepoProvider, Provider purchaseRepoProvider, Provider dateTimeFormatProvider, Provider usageLogServiceProvider, Provider appScopeProvider, Provider databaseUpdaterProvider, Provider apiCallRetryHandlerProvider, Provider preferencesProvider) {
        this.sessionV2Provider = sessionV2Provider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.accessStatusProvider = accessStatusProvider;
        this.snsSubscriptionManagerProvider = snsSubscriptionManagerProvider;
        this.pushNotificationSettingsHelperProvider = pushNotificationSettingsHelperProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.featurePromoManagerProvider = featurePromoManagerProvider;
        this.dchContentReaderProvider = dchContentReaderProvider;
        this.concertManagerProvider = concertManagerProvider;
        this.filterManagerProvider = filterManagerProvider;
        this.offlineContentManagerProvider = offlineContentManagerProvider;
        this.liveEndedCheckerProvider = liveEndedCheckerProvider;
        this.geoBlockingHelperProvider = geoBlockingHelperProvider;
        this.imageSelectorProvider = imageSelectorProvider;
        this.languageProvider = languageProvider;
        this.endpointProvider = endpointProvider;
        this.appLaunchRepoProvider = appLaunchRepoProvider;
        this.pollForMailVerificationUseCaseProvider = pollForMailVerificationUseCaseProvider;
        this.playbackDataRepoProvider = playbackDataRepoProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.castDataRepoProvider = castDataRepoProvider;
        this.purchaseRepoProvider = purchaseRepoProvider;
        this.dateTimeFormatProvider = dateTimeFormatProvider;
        this.usageLogServiceProvider = usageLogServiceProvider;
        this.appScopeProvider = appScopeProvider;
        this.databaseUpdaterProvider = databaseUpdaterProvider;
        this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory and the only way to build the injector, since the constructor is private. It
     * forwards all 28 providers by position, unchanged and without null checks, so a null provider
     * surfaces only as a NullPointerException when injectMembers calls get() on it.
     */
    public static MembersInjector<StartupActivity> create(Provider sessionV2Provider, Provider sessionManagerProvider, Provider accessStatusProvider, Provider snsSubscriptionManagerProvider, Provider pushNotificationSettingsHelperProvider, Provider userPreferencesProvider, Provider featurePromoManagerProvider, Provider dchContentReaderProvider, Provider concertManagerProvider, Provider filterManagerProvider, Provider offlineContentManagerProvider, Provider liveEndedCheckerProvider, Provider geoBlockingHelperProvider, Provider imageSelectorProvider, Provider languageProvider, Provider endpointProvider, Provider appLaunchRepoProvider, Provider pollForMailVerificationUseCaseProvider, Provider playbackDataRepoProvider, Provider sharedPreferencesProvider, Provider castDataRepoProvider, Provider purchaseRepoProvider, Provider dateTimeFormatProvider, Provider usageLogServiceProvider, Provider appScopeProvider, Provider databaseUpdaterProvider, Provider apiCallRetryHandlerProvider, Provider preferencesProvider) {
        return new StartupActivity_MembersInjector(sessionV2Provider, sessionManagerProvider, accessStatusProvider, snsSubscriptionManagerProvider, pushNotificationSettingsHelperProvider, userPreferencesProvider, featurePromoManagerProvider, dchContentReaderProvider, concertManagerProvider, filterManagerProvider, offlineContentManagerProvider, liveEndedCheckerProvider, geoBlockingHelperProvider, imageSelectorProvider, languageProvider, endpointProvider, appLaunchRepoProvider, pollForMailVerificationUseCaseProvider, playbackDataRepoProvider, sharedPreferencesProvider, castDataRepoProvider, purchaseRepoProvider, dateTimeFormatProvider, usageLogServiceProvider, appScopeProvider, databaseUpdaterProvider, apiCallRetryHandlerProvider, preferencesProvider);
    }

    /**
     * The casts are unchecked at compile time because Provider is untyped here; a provider bound to the
     * wrong type fails with ClassCastException only when injection runs.
     */
    @Override
    public void injectMembers(StartupActivity instance) {
        // Inherited BaseActivity fields are set first, one provider per field, from sessionV2
        // through appScope. Every get() runs here, so a provider that throws stops injection
        // part-way. For example, if concertManagerProvider throws, the eight fields before it are
        // already set and every later field keeps its default null.
        BaseActivity_MembersInjector.injectSessionV2(instance, (DCHSessionV2) this.sessionV2Provider.get());
        BaseActivity_MembersInjector.injectSessionManager(instance, (SessionManager) this.sessionManagerProvider.get());
        BaseActivity_MembersInjector.injectAccessStatus(instance, (AccessStatusDataSource) this.accessStatusProvider.get());
        BaseActivity_MembersInjector.injectSnsSubscriptionManager(instance, (SNSSubscriptionManager) this.snsSubscriptionManagerProvider.get());
        BaseActivity_MembersInjector.injectPushNotificationSettingsHelper(instance, (PushNotificationSettingsHelper) this.pushNotificationSettingsHelperProvider.get());
        BaseActivity_MembersInjector.injectUserPreferences(instance, (UserPreferences) this.userPreferencesProvider.get());
        BaseActivity_MembersInjector.injectFeaturePromoManager(instance, (FeaturePromoManager) this.featurePromoManagerProvider.get());
        BaseActivity_MembersInjector.injectDchContentReader(instance, (DCHContentReader) this.dchContentReaderProvider.get());
        BaseActivity_MembersInjector.injectConcertManager(instance, (ConcertManager) this.concertManagerProvider.get());
        BaseActivity_MembersInjector.injectFilterManager(instance, (FilterManager) this.filterManagerProvider.get());
        BaseActivity_MembersInjector.injectOfflineContentManager(instance, (OfflineContentManager) this.offlineContentManagerProvider.get());
        BaseActivity_MembersInjector.injectLiveEndedChecker(instance, (LiveEndedChecker) this.liveEndedCheckerProvider.get());
        BaseActivity_MembersInjector.injectGeoBlockingHelper(instance, (GeoBlockingHelper) this.geoBlockingHelperProvider.get());
        BaseActivity_MembersInjector.injectImageSelector(instance, (ImageSelector) this.imageSelectorProvider.get());
        BaseActivity_MembersInjector.injectLanguage(instance, (Language) this.languageProvider.get());
        BaseActivity_MembersInjector.injectEndpoint(instance, (Endpoint) this.endpointProvider.get());
        BaseActivity_MembersInjector.injectAppLaunchRepo(instance, (AppLaunchRepo) this.appLaunchRepoProvider.get());
        BaseActivity_MembersInjector.injectPollForMailVerificationUseCase(instance, (PollForMailVerificationUseCase) this.pollForMailVerificationUseCaseProvider.get());
        BaseActivity_MembersInjector.injectPlaybackDataRepo(instance, (PlaybackDataRepo) this.playbackDataRepoProvider.get());
        BaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) this.sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectCastDataRepo(instance, (CastDataRepo) this.castDataRepoProvider.get());
        BaseActivity_MembersInjector.injectPurchaseRepo(instance, (NewPurchaseRepo) this.purchaseRepoProvider.get());
        BaseActivity_MembersInjector.injectDateTimeFormat(instance, (DCHDateTimeFormat) this.dateTimeFormatProvider.get());
        BaseActivity_MembersInjector.injectUsageLogService(instance, (UsageLogService) this.usageLogServiceProvider.get());
        // The appScope value is cast to kotlinx CoroutineScope, so any object implementing that
        // interface is accepted.
        BaseActivity_MembersInjector.injectAppScope(instance, (CoroutineScope) this.appScopeProvider.get());
        // The last three fields are declared on StartupActivity itself, so they go through this
        // class's own setters rather than BaseActivity_MembersInjector. They are always set after
        // all the inherited fields.
        injectDatabaseUpdater(instance, (DatabaseUpdater) this.databaseUpdaterProvider.get());
        injectApiCallRetryHandler(instance, (ApiCallRetryHandler) this.apiCallRetryHandlerProvider.get());
        // preferencesProvider is a separate provider from userPreferencesProvider, although both
        // values are cast to UserPreferences. Whether the preferences field and the inherited
        // userPreferences field end up holding the same object depends on how the component binds
        // them, not on this code.
        injectPreferences(instance, (UserPreferences) this.preferencesProvider.get());
    }

    /**
     * Public and static, so the field can be set without an injector instance. It assigns
     * directly, accepting null and overwriting any earlier value, which requires databaseUpdater
     * to be visible from this package.
     */
    public static void injectDatabaseUpdater(StartupActivity instance, DatabaseUpdater databaseUpdater) {
        instance.databaseUpdater = databaseUpdater;
    }

    /**
     * Same direct assignment as injectDatabaseUpdater, for apiCallRetryHandler, and a second call
     * replaces the stored handler.
     */
    public static void injectApiCallRetryHandler(StartupActivity instance, ApiCallRetryHandler apiCallRetryHandler) {
        instance.apiCallRetryHandler = apiCallRetryHandler;
    }

    /**
     * Sets only the activity's own preferences field. The inherited userPreferences field is
     * filled separately through BaseActivity_MembersInjector.injectUserPreferences.
     */
    public static void injectPreferences(StartupActivity instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }
}
