/*
 * Fills the dependency fields of a DCHApplication from thirteen providers. create stores the
 * providers, and injectMembers asks each one for a value, casts it to the field's type and passes
 * it to a static setter that writes the field directly. The setters can also be called on their
 * own to set a single field without any provider. Fields are written in a fixed order from
 * endpoint to chromeCastLiveEndedChecker, so if a provider's get throws, the fields after it stay
 * unset.
 */
package com.dalladex.base;

import dagger.internal.InjectedFieldSignature;
import com.dalladex.api.Endpoint;
import com.dalladex.cast.ChromeCastLiveEndedChecker;
import com.dalladex.cloudmessaging.PushNotificationManager;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.usecase.StartupSequenceUseCase;
import com.dalladex.shared.LiveEndedChecker;

import dagger.MembersInjector;

import javax.inject.Named;

import javax.inject.Provider;

public final class DCHApplication_MembersInjector implements MembersInjector<DCHApplication> {
  private final Provider endpointProvider;

  private final Provider userPreferencesProvider;

  private final Provider sessionV2Provider;

  private final Provider liveEndedCheckerProvider;

  private final Provider pushNotificationManagerProvider;

  private final Provider pushNotificationSettingsHelperProvider;

  private final Provider deviceUUIDProvider;

  private final Provider sessionManagerProvider;

  private final Provider purchaseRepoProvider;

  private final Provider adjustTrackerProvider;

  private final Provider usageLogServiceProvider;

  private final Provider startupSequenceProvider;

  private final Provider chromeCastLiveEndedCheckerProvider;

  /**
   * Private, so instances come only through create. Every parameter is a raw Provider, so two
   * swapped arguments still compile but fail with ClassCastException in injectMembers.
   */
  private DCHApplication_MembersInjector(Provider endpointProvider,
      Provider userPreferencesProvider, Provider sessionV2Provider,
      Provider liveEndedCheckerProvider,
      Provider pushNotificationManagerProvider,
      Provider pushNotificationSettingsHelperProvider,
      Provider deviceUUIDProvider, Provider sessionManagerProvider,
      Provider purchaseRepoProvider,
      Provider adjustTrackerProvider,
      Provider usageLogServiceProvider,
      Provider startupSequenceProvider,
      Provider chromeCastLiveEndedCheckerProvider) {
    this.endpointProvider = endpointProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionV2Provider = sessionV2Provider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.pushNotificationSettingsHelperProvider = pushNotificationSettingsHelperProvider;
    this.deviceUUIDProvider = deviceUUIDProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.startupSequenceProvider = startupSequenceProvider;
    this.chromeCastLiveEndedCheckerProvider = chromeCastLiveEndedCheckerProvider;
  }

  public static MembersInjector<DCHApplication> create(Provider endpointProvider,
      Provider userPreferencesProvider, Provider sessionV2Provider,
      Provider liveEndedCheckerProvider,
      Provider pushNotificationManagerProvider,
      Provider pushNotificationSettingsHelperProvider,
      Provider deviceUUIDProvider, Provider sessionManagerProvider,
      Provider purchaseRepoProvider,
      Provider adjustTrackerProvider,
      Provider usageLogServiceProvider,
      Provider startupSequenceProvider,
      Provider chromeCastLiveEndedCheckerProvider) {
    // Builds a new injector on every call and does not cache it.
    return new DCHApplication_MembersInjector(endpointProvider, userPreferencesProvider, sessionV2Provider, liveEndedCheckerProvider, pushNotificationManagerProvider, pushNotificationSettingsHelperProvider, deviceUUIDProvider, sessionManagerProvider, purchaseRepoProvider, adjustTrackerProvider, usageLogServiceProvider, startupSequenceProvider, chromeCastLiveEndedCheckerProvider);
  }

  /**
   * Calls each provider's get once per call, so a provider that builds new objects gives each
   * injected instance its own value. The raw providers return Object, and each cast throws
   * ClassCastException if a provider supplies the wrong type.
   */
  @Override
  public void injectMembers(DCHApplication instance) {
    injectEndpoint(instance, (Endpoint) endpointProvider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectSessionV2(instance, (DCHSessionV2) sessionV2Provider.get());
    injectLiveEndedChecker(instance, (LiveEndedChecker) liveEndedCheckerProvider.get());
    injectPushNotificationManager(instance, (PushNotificationManager) pushNotificationManagerProvider.get());
    injectPushNotificationSettingsHelper(instance, (PushNotificationSettingsHelper) pushNotificationSettingsHelperProvider.get());
    // The device id arrives as a plain String, so the cast only checks that the type is String and
    // checks nothing about its content.
    injectDeviceUUID(instance, (String) deviceUUIDProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectPurchaseRepo(instance, (NewPurchaseRepo) purchaseRepoProvider.get());
    injectAdjustTracker(instance, (AdjustTracker) adjustTrackerProvider.get());
    injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    injectStartupSequence(instance, (StartupSequenceUseCase) startupSequenceProvider.get());
    injectChromeCastLiveEndedChecker(instance, (ChromeCastLiveEndedChecker) chromeCastLiveEndedCheckerProvider.get());
  }

  /**
   * These setters write the field directly, so the fields of DCHApplication must be visible from
   * this package. Passing null stores null without any check.
   */
  public static void injectEndpoint(DCHApplication instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectUserPreferences(DCHApplication instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSessionV2(DCHApplication instance, DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectLiveEndedChecker(DCHApplication instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectPushNotificationManager(DCHApplication instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectPushNotificationSettingsHelper(DCHApplication instance,
      PushNotificationSettingsHelper pushNotificationSettingsHelper) {
    instance.pushNotificationSettingsHelper = pushNotificationSettingsHelper;
  }

  /**
   * The annotations record which DCHApplication field this setter fills and which qualifier
   * selects its value.
   */
  @InjectedFieldSignature("com.dalladex.base.DCHApplication.deviceUUID")
  @Named("deviceUUID")
  public static void injectDeviceUUID(DCHApplication instance, String deviceUUID) {
    instance.deviceUUID = deviceUUID;
  }

  public static void injectSessionManager(DCHApplication instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPurchaseRepo(DCHApplication instance, NewPurchaseRepo purchaseRepo) {
    instance.purchaseRepo = purchaseRepo;
  }

  public static void injectAdjustTracker(DCHApplication instance, AdjustTracker adjustTracker) {
    instance.adjustTracker = adjustTracker;
  }

  public static void injectUsageLogService(DCHApplication instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }

  public static void injectStartupSequence(DCHApplication instance,
      StartupSequenceUseCase startupSequence) {
    instance.startupSequence = startupSequence;
  }

  /**
   * Marks the field this setter writes, as on injectDeviceUUID. Unlike that setter, it has no
   * qualifier, so any unqualified ChromeCastLiveEndedChecker binding is used.
   */
  @InjectedFieldSignature("com.dalladex.base.DCHApplication.chromeCastLiveEndedChecker")
  public static void injectChromeCastLiveEndedChecker(DCHApplication instance,
      ChromeCastLiveEndedChecker chromeCastLiveEndedChecker) {
    instance.chromeCastLiveEndedChecker = chromeCastLiveEndedChecker;
  }
}
