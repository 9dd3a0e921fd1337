/*
 * Fills the four injectable fields of a DatabaseUpdateService from Dagger providers held by this
 * injector. The constructor or create captures the providers once. Each injectMembers call then
 * asks every provider for a value and hands it to the matching static setter, which writes the
 * field on the instance directly.
 */
package com.dalladex.db;

import com.dalladex.base.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class DatabaseUpdateService_MembersInjector implements MembersInjector<DatabaseUpdateService> {
  /**
   * Providers are kept rather than their values, so each injection gets whatever the binding
   * yields at that moment: a fresh object for an unscoped binding or the shared one for a scoped
   * binding.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ApiReader> apiReaderProvider;

  private final Provider<DatabaseUpdater> updaterProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public DatabaseUpdateService_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ApiReader> apiReaderProvider,
      Provider<DatabaseUpdater> updaterProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.apiReaderProvider = apiReaderProvider;
    this.updaterProvider = updaterProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  public static MembersInjector<DatabaseUpdateService> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ApiReader> apiReaderProvider,
      Provider<DatabaseUpdater> updaterProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new DatabaseUpdateService_MembersInjector(
        analyticsTrackerProvider, apiReaderProvider, updaterProvider, backgroundSchedulerProvider);
  }

  @Override
  public void injectMembers(DatabaseUpdateService instance) {
    // Setters run in field order with one get() each. If a provider throws, the fields already
    // written stay set and the remaining ones keep their previous values.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectApiReader(instance, apiReaderProvider.get());
    injectUpdater(instance, updaterProvider.get());
    injectBackgroundScheduler(instance, backgroundSchedulerProvider.get());
  }

  public static void injectAnalyticsTracker(
      DatabaseUpdateService instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectApiReader(DatabaseUpdateService instance, ApiReader apiReader) {
    instance.apiReader = apiReader;
  }

  public static void injectUpdater(DatabaseUpdateService instance, DatabaseUpdater updater) {
    instance.updater = updater;
  }

  public static void injectBackgroundScheduler(
      DatabaseUpdateService instance, Scheduler backgroundScheduler) {
    instance.backgroundScheduler = backgroundScheduler;
  }
}
