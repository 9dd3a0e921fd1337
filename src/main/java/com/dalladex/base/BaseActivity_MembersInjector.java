/*
 * Fills the dependency fields of a BaseActivity from 25 Providers in one pass. A caller builds the
 * injector through create, which keeps each Provider in a final field. It then calls injectMembers
 * once per activity instance. injectMembers asks each Provider for a value, casts it from the raw
 * Provider type to the field's type, and hands it to the matching static injectX method, which
 * writes one field of the activity. The static methods share no state with the injector object, so
 * code holding its own values can call them directly to set single fields.
 */
package com.dalladex.base;

import dagger.internal.InjectedFieldSignature;
import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.cast.CastDataRepo;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.FilterManager;
import com.dalladex.features.FeaturePromoManager;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.offline.OfflineContentManager;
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
 * Implements Dagger's MembersInjector for BaseActivity. An instance holds only Providers and never
 * keeps a reference to the activity it fills, so one injector can serve many activities in turn.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each Provider field is a raw type, so the compiler does not check what it yields; the element
   * type is fixed only by the cast in injectMembers. None is checked for null on the way in, so a
   * null Provider shows up only as a NullPointerException when injectMembers calls get on it.
   */
  private final Provider sessionV2Provider;

  private final Provider sessionManagerProvider;

  private final Provider accessStatusProvider;

  private final Provider snsSubscriptionManagerProvider;

  private final Provider pushNotificationSettingsHelperProvider;

  /**
   * Feeds the userPreferences field. UserPreferences has no import, so it resolves to a type in
   * com.dalladex.base.
   */
  private final Provider userPreferencesProvider;

  private final Provider featurePromoManagerProvider;

  private final Provider dchContentReaderProvider;

  private final Provider concertManagerProvider;

  private final Provider filterManagerProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider liveEndedCheckerProvider;

  private final Provider geoBlockingHelperProvider;

  private final Provider imageSelectorProvider;

  private final Provider languageProvider;

  private final Provider endpointProvider;

  private final Provider appLaunchRepoProvider;

  private final Provider pollForMailVerificationUseCaseProvider;

  private final Provider playbackDataRepoProvider;

  /**
   * Supplies the platform SharedPreferences itself, separate from userPreferencesProvider, which
   * feeds a different field of a different type.
   */
  private final Provider sharedPreferencesProvider;

  private final Provider castDataRepoProvider;

  private final Provider purchaseRepoProvider;

  private final Provider dateTimeFormatProvider;

  private final Provider usageLogServiceProvider;

  /**
   * Its value must be a CoroutineScope. The matching setter carries the ApplicationScope
   * annotation, which no other setter here has.
   */
  private final Provider appScopeProvider;

  /**
   * Private so that instances come only through create.
   */
  private BaseActivity_MembersInjector(Provider sessionV2Provider,
      Provider sessionManagerProvider,
      Provider accessStatusProvider,
      Provider snsSubscriptionManagerProvider,
      Provider pushNotificationSettingsHelperProvider,
      Provider userPreferencesProvider,
      Provider featurePromoManagerProvider,
      Provider dchContentReaderProvider,
      Provider concertManagerProvider,
      Provider filterManagerProvider,
      Provider offlineContentManagerProvider,
      Provider liveEndedCheckerProvider,
      Provider geoBlockingHelperProvider,
      Provider imageSelectorProvider, Provider languageProvider,
      Provider endpointProvider, Provider appLaunchRepoProvider,
      Provider pollForMailVerificationUseCaseProvider,
      Provider playbackDataRepoProvider,
      Provider sharedPreferencesProvider,
      Provider castDataRepoProvider,
      Provider purchaseRepoProvider,
      Provider dateTimeFormatProvider,
      Provider usageLogServiceProvider,
      Provider appScopeProvider) {
    // Plain one-to-one stores in parameter order. No Provider is called here, so building the
    // injector fetches no dependency and cannot fail on one.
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
    // All 25 fields are set by this point, so an injector is complete from construction and needs
    // no later setup step.
    this.appScopeProvider = appScopeProvider;
  }

  /**
   * Static factory used by the generated component. Its parameter order must match the constructor
   * exactly, because all 25 arguments share the type Provider, so swapping two of them still compiles
   * and only fails with a ClassCastException inside injectMembers.
   */
  public static MembersInjector<BaseActivity> create(Provider sessionV2Provider,
      Provider sessionManagerProvider,
      Provider accessStatusProvider,
      Provider snsSubscriptionManagerProvider,
      Provider pushNotificationSettingsHelperProvider,
      Provider userPreferencesProvider,
      Provider featurePromoManagerProvider,
      Provider dchContentReaderProvider,
      Provider concertManagerProvider,
      Provider filterManagerProvider,
      Provider offlineContentManagerProvider,
      Provider liveEndedCheckerProvider,
      Provider geoBlockingHelperProvider,
      Provider imageSelectorProvider, Provider languageProvider,
      Provider endpointProvider, Provider appLaunchRepoProvider,
      Provider pollForMailVerificationUseCaseProvider,
      Provider playbackDataRepoProvider,
      Provider sharedPreferencesProvider,
      Provider castDataRepoProvider,
      Provider purchaseRepoProvider,
      Provider dateTimeFormatProvider,
      Provider usageLogServiceProvider,
      Provider appScopeProvider) {
    // Returns a new injector on every call; nothing is cached, so two calls with the same
    // Providers give two separate injectors that behave alike.
    return new BaseActivity_MembersInjector(sessionV2Provider, sessionManagerProvider, accessStatusProvider, snsSubscriptionManagerProvider, pushNotificationSettingsHelperProvider, userPreferencesProvider, featurePromoManagerProvider, dchContentReaderProvider, concertManagerProvider, filterManagerProvider, offlineContentManagerProvider, liveEndedCheckerProvider, geoBlockingHelperProvider, imageSelectorProvider, languageProvider, endpointProvider, appLaunchRepoProvider, pollForMailVerificationUseCaseProvider, playbackDataRepoProvider, sharedPreferencesProvider, castDataRepoProvider, purchaseRepoProvider, dateTimeFormatProvider, usageLogServiceProvider, appScopeProvider);
  }

  /**
   * Walks the fields in a fixed order with one Provider get per field per call, so injecting two
   * activities calls each Provider twice. If a get or a cast throws, fields set by earlier lines
   * stay set and later ones keep their prior values, leaving the activity partly filled.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // A Provider that returns null passes the cast, since casting null never fails, and the field
    // is then set to null without any check.
    injectSessionV2(instance, (DCHSessionV2) sessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    injectSnsSubscriptionManager(instance, (SNSSubscriptionManager) snsSubscriptionManagerProvider.get());
    injectPushNotificationSettingsHelper(instance, (PushNotificationSettingsHelper) pushNotificationSettingsHelperProvider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectFeaturePromoManager(instance, (FeaturePromoManager) featurePromoManagerProvider.get());
    injectDchContentReader(instance, (DCHContentReader) dchContentReaderProvider.get());
    injectConcertManager(instance, (ConcertManager) concertManagerProvider.get());
    injectFilterManager(instance, (FilterManager) filterManagerProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
    injectLiveEndedChecker(instance, (LiveEndedChecker) liveEndedCheckerProvider.get());
    injectGeoBlockingHelper(instance, (GeoBlockingHelper) geoBlockingHelperProvider.get());
    injectImageSelector(instance, (ImageSelector) imageSelectorProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectEndpoint(instance, (Endpoint) endpointProvider.get());
    injectAppLaunchRepo(instance, (AppLaunchRepo) appLaunchRepoProvider.get());
    injectPollForMailVerificationUseCase(instance, (PollForMailVerificationUseCase) pollForMailVerificationUseCaseProvider.get());
    injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    // Cast to android.content.SharedPreferences, the platform type imported at the top, not to any
    // type from this package.
    injectSharedPreferences(instance, (SharedPreferences) sharedPreferencesProvider.get());
    injectCastDataRepo(instance, (CastDataRepo) castDataRepoProvider.get());
    injectPurchaseRepo(instance, (NewPurchaseRepo) purchaseRepoProvider.get());
    injectDateTimeFormat(instance, (DCHDateTimeFormat) dateTimeFormatProvider.get());
    injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    // The application scope is typed as CoroutineScope and is filled last. Code that runs during injection
    // must not read it before this line has run.
    injectAppScope(instance, (CoroutineScope) appScopeProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the BaseActivity fields must be visible from
   * com.dalladex.base and cannot be private. Calling a setter again overwrites the earlier value,
   * and no setter checks its argument.
   */
  public static void injectSessionV2(BaseActivity instance, DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectSessionManager(BaseActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAccessStatus(BaseActivity instance, AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }

  public static void injectSnsSubscriptionManager(BaseActivity instance,
      SNSSubscriptionManager snsSubscriptionManager) {
    instance.snsSubscriptionManager = snsSubscriptionManager;
  }

  public static void injectPushNotificationSettingsHelper(BaseActivity instance,
      PushNotificationSettingsHelper pushNotificationSettingsHelper) {
    instance.pushNotificationSettingsHelper = pushNotificationSettingsHelper;
  }

  /**
   * Public like every setter here, so a caller can set just this one field without going through
   * injectMembers or any Provider.
   */
  public static void injectUserPreferences(BaseActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectFeaturePromoManager(BaseActivity instance,
      FeaturePromoManager featurePromoManager) {
    instance.featurePromoManager = featurePromoManager;
  }

  public static void injectDchContentReader(BaseActivity instance,
      DCHContentReader dchContentReader) {
    instance.dchContentReader = dchContentReader;
  }

  public static void injectConcertManager(BaseActivity instance, ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectFilterManager(BaseActivity instance, FilterManager filterManager) {
    instance.filterManager = filterManager;
  }

  public static void injectOfflineContentManager(BaseActivity instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectLiveEndedChecker(BaseActivity instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectGeoBlockingHelper(BaseActivity instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  public static void injectImageSelector(BaseActivity instance, ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectLanguage(BaseActivity instance, Language language) {
    instance.language = language;
  }

  public static void injectEndpoint(BaseActivity instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectAppLaunchRepo(BaseActivity instance, AppLaunchRepo appLaunchRepo) {
    instance.appLaunchRepo = appLaunchRepo;
  }

  public static void injectPollForMailVerificationUseCase(BaseActivity instance,
      PollForMailVerificationUseCase pollForMailVerificationUseCase) {
    instance.pollForMailVerificationUseCase = pollForMailVerificationUseCase;
  }

  public static void injectPlaybackDataRepo(BaseActivity instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  public static void injectSharedPreferences(BaseActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectCastDataRepo(BaseActivity instance, CastDataRepo castDataRepo) {
    instance.castDataRepo = castDataRepo;
  }

  /**
   * The parameter type is NewPurchaseRepo while the method and field are named purchaseRepo, so
   * the purchaseRepo field on BaseActivity must accept a NewPurchaseRepo.
   */
  public static void injectPurchaseRepo(BaseActivity instance, NewPurchaseRepo purchaseRepo) {
    instance.purchaseRepo = purchaseRepo;
  }

  public static void injectDateTimeFormat(BaseActivity instance,
      DCHDateTimeFormat dateTimeFormat) {
    instance.dateTimeFormat = dateTimeFormat;
  }

  public static void injectUsageLogService(BaseActivity instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }

  /**
   * The string names the field this method writes by package, class and field name, so it has to
   * match BaseActivity.appScope exactly.
   */
  @InjectedFieldSignature("com.dalladex.base.BaseActivity.appScope")
  @ApplicationScope
  public static void injectAppScope(BaseActivity instance, CoroutineScope appScope) {
    // Stores the scope as given; this method neither starts nor cancels any work on it.
    instance.appScope = appScope;
  }
}
