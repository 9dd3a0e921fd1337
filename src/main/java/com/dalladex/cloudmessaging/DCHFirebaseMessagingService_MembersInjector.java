/*
 * Injects ten dependencies into the fields of an existing DCHFirebaseMessagingService. create
 * stores one provider per dependency. injectMembers resolves each provider once per call and
 * assigns the result through a static inject method per field, in a fixed order from the concert
 * manager to the live-ended checker. The static methods write the fields directly, so a single
 * dependency can be set without the others.
 */
package com.dalladex.cloudmessaging;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.FilterManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DCHFirebaseMessagingService_MembersInjector implements MembersInjector<DCHFirebaseMessagingService> {
  /**
   * One provider is held per injected field, rather than a value, so each injectMembers call gets
   * values resolved at that time.
   */
  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<DCHContentReader> dchContentReaderProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<DatabaseUpdater> databaseUpdaterProvider;

  private final Provider<ImageSelector> imageSelectorProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<LiveEndedChecker> liveEndedCheckerProvider;

  /**
   * Private, so instances come only from create.
   */
  private DCHFirebaseMessagingService_MembersInjector(Provider<ConcertManager> concertManagerProvider,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<DatabaseUpdater> databaseUpdaterProvider,
      Provider<ImageSelector> imageSelectorProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider) {
    this.concertManagerProvider = concertManagerProvider;
    this.dchContentReaderProvider = dchContentReaderProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.databaseUpdaterProvider = databaseUpdaterProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
  }

  /**
   * Takes the same ten providers as the constructor, in the same order, and returns the injector
   * typed as MembersInjector.
   */
  public static MembersInjector<DCHFirebaseMessagingService> create(
      Provider<ConcertManager> concertManagerProvider,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<DatabaseUpdater> databaseUpdaterProvider,
      Provider<ImageSelector> imageSelectorProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider) {
    return new DCHFirebaseMessagingService_MembersInjector(concertManagerProvider, dchContentReaderProvider, filterManagerProvider, databaseUpdaterProvider, imageSelectorProvider, dchSessionV2Provider, sessionManagerProvider, userPreferencesProvider, pushNotificationManagerProvider, liveEndedCheckerProvider);
  }

  @Override
  public void injectMembers(DCHFirebaseMessagingService instance) {
    // The order follows the constructor parameters. If a provider throws, the fields after it stay
    // unset while the earlier ones keep their new values.
    injectConcertManager(instance, concertManagerProvider.get());
    injectDchContentReader(instance, dchContentReaderProvider.get());
    injectFilterManager(instance, filterManagerProvider.get());
    injectDatabaseUpdater(instance, databaseUpdaterProvider.get());
    injectImageSelector(instance, imageSelectorProvider.get());
    injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectLiveEndedChecker(instance, liveEndedCheckerProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument overwrites any existing value.
   */
  public static void injectConcertManager(DCHFirebaseMessagingService instance,
      ConcertManager concertManager) {
    // Direct assignment from another class requires the service's injected fields to be
    // non-private.
    instance.concertManager = concertManager;
  }

  public static void injectDchContentReader(DCHFirebaseMessagingService instance,
      DCHContentReader dchContentReader) {
    instance.dchContentReader = dchContentReader;
  }

  public static void injectFilterManager(DCHFirebaseMessagingService instance,
      FilterManager filterManager) {
    instance.filterManager = filterManager;
  }

  public static void injectDatabaseUpdater(DCHFirebaseMessagingService instance,
      DatabaseUpdater databaseUpdater) {
    instance.databaseUpdater = databaseUpdater;
  }

  public static void injectImageSelector(DCHFirebaseMessagingService instance,
      ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectDchSessionV2(DCHFirebaseMessagingService instance,
      DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

  public static void injectSessionManager(DCHFirebaseMessagingService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserPreferences(DCHFirebaseMessagingService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectPushNotificationManager(DCHFirebaseMessagingService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectLiveEndedChecker(DCHFirebaseMessagingService instance,
      LiveEndedChecker liveEndedChecker) {
    // When injectMembers completes, this is the last field written.
    instance.liveEndedChecker = liveEndedChecker;
  }
}
