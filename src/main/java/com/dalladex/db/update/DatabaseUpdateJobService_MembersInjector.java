/*
 * Fills the fields of a DatabaseUpdateJobService from seven providers in the Dagger
 * MembersInjector pattern. create only stores the providers; each injectMembers call asks every
 * provider for a value in a fixed order and writes it through a matching static helper. The
 * providers are raw, so each value is cast at injection time, and a provider bound to the wrong
 * type fails there with ClassCastException rather than at construction.
 */
package com.dalladex.db.update;

import dagger.internal.InjectedFieldSignature;
import com.dalladex.cloudmessaging.PushNotificationManager;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Named;

import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class DatabaseUpdateJobService_MembersInjector implements MembersInjector<DatabaseUpdateJobService> {
  /**
   * One provider per injected field; nothing is fetched until injectMembers runs, so a provider's
   * own scope decides whether services share an instance.
   */
  private final Provider manifestUpdateTimestampHandlerProvider;

  private final Provider updaterProvider;

  private final Provider schedulerProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider sessionManagerProvider;

  private final Provider pushNotificationManagerProvider;

  private final Provider pushNotificationSettingsHelperProvider;

  /**
   * Every parameter is a raw Provider, so swapping two positions still compiles and only fails
   * later as a ClassCastException in injectMembers; create passes them through in this same order.
   */
  private DatabaseUpdateJobService_MembersInjector(
      Provider manifestUpdateTimestampHandlerProvider,
      Provider updaterProvider, Provider schedulerProvider,
      Provider offlineContentManagerProvider,
      Provider sessionManagerProvider,
      Provider pushNotificationManagerProvider,
      Provider pushNotificationSettingsHelperProvider) {
    this.manifestUpdateTimestampHandlerProvider = manifestUpdateTimestampHandlerProvider;
    this.updaterProvider = updaterProvider;
    this.schedulerProvider = schedulerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.pushNotificationSettingsHelperProvider = pushNotificationSettingsHelperProvider;
  }

  public static MembersInjector<DatabaseUpdateJobService> create(
      Provider manifestUpdateTimestampHandlerProvider,
      Provider updaterProvider, Provider schedulerProvider,
      Provider offlineContentManagerProvider,
      Provider sessionManagerProvider,
      Provider pushNotificationManagerProvider,
      Provider pushNotificationSettingsHelperProvider) {
    return new DatabaseUpdateJobService_MembersInjector(manifestUpdateTimestampHandlerProvider, updaterProvider, schedulerProvider, offlineContentManagerProvider, sessionManagerProvider, pushNotificationManagerProvider, pushNotificationSettingsHelperProvider);
  }

  @Override
  public void injectMembers(DatabaseUpdateJobService instance) {
    // Each get() runs again on every injection, in this order, so a provider that throws leaves
    // the fields after it unset.
    injectManifestUpdateTimestampHandler(instance, (ManifestUpdateTimestampHandler) manifestUpdateTimestampHandlerProvider.get());
    injectUpdater(instance, (DatabaseUpdater) updaterProvider.get());
    injectScheduler(instance, (Scheduler) schedulerProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectPushNotificationManager(instance, (PushNotificationManager) pushNotificationManagerProvider.get());
    injectPushNotificationSettingsHelper(instance, (PushNotificationSettingsHelper) pushNotificationSettingsHelperProvider.get());
  }

  public static void injectManifestUpdateTimestampHandler(DatabaseUpdateJobService instance,
      ManifestUpdateTimestampHandler manifestUpdateTimestampHandler) {
    // The static helpers assign the service's fields directly, so those fields must be visible
    // from this package; each helper can also be called alone to set just its field.
    instance.manifestUpdateTimestampHandler = manifestUpdateTimestampHandler;
  }

  public static void injectUpdater(DatabaseUpdateJobService instance, DatabaseUpdater updater) {
    instance.updater = updater;
  }

  /**
   * The annotations record the target field and the backendAccessScheduler qualifier, so the
   * Scheduler injected here is the one bound under that name, not an unqualified Scheduler.
   */
  @InjectedFieldSignature("com.dalladex.db.update.DatabaseUpdateJobService.scheduler")
  @Named("backendAccessScheduler")
  public static void injectScheduler(DatabaseUpdateJobService instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectOfflineContentManager(DatabaseUpdateJobService instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectSessionManager(DatabaseUpdateJobService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPushNotificationManager(DatabaseUpdateJobService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectPushNotificationSettingsHelper(DatabaseUpdateJobService instance,
      PushNotificationSettingsHelper pushNotificationSettingsHelper) {
    instance.pushNotificationSettingsHelper = pushNotificationSettingsHelper;
  }
}
