/*
 * Supplies a FileDownloadService with six dependencies taken from Dagger providers, including the
 * HTTP client and the scheduler it is given for downloads. The constructor or create captures the
 * providers, and they are resolved only inside injectMembers. Each call makes one get() per
 * provider and passes each result to a static setter that writes the instance field. This class
 * sets all six fields itself and hands none to another injector.
 */
package com.dalladex.offline;

import com.dalladex.base.AnalyticsTracker;
import com.dalladex.session.DCHSession;
import com.novoda.dch.http.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FileDownloadService_MembersInjector implements MembersInjector<FileDownloadService> {
  /**
   * Fields keep the providers themselves, so resolution waits until injection time and is repeated
   * on each call.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<DCHSession> sessionProvider;

  private final Provider<DownloadsInProgress> downloadsInProgressProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<OfflinePiecesManager> offlinePiecesManagerProvider;

  private final Provider<Scheduler> downloadSchedulerProvider;

  public FileDownloadService_MembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DCHSession> sessionProvider,
      Provider<DownloadsInProgress> downloadsInProgressProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<OfflinePiecesManager> offlinePiecesManagerProvider,
      Provider<Scheduler> downloadSchedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
    this.downloadsInProgressProvider = downloadsInProgressProvider;
    this.httpClientProvider = httpClientProvider;
    this.offlinePiecesManagerProvider = offlinePiecesManagerProvider;
    this.downloadSchedulerProvider = downloadSchedulerProvider;
  }

  public static MembersInjector<FileDownloadService> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<DCHSession> sessionProvider,
      Provider<DownloadsInProgress> downloadsInProgressProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<OfflinePiecesManager> offlinePiecesManagerProvider,
      Provider<Scheduler> downloadSchedulerProvider) {
    return new FileDownloadService_MembersInjector(
        trackerProvider,
        sessionProvider,
        downloadsInProgressProvider,
        httpClientProvider,
        offlinePiecesManagerProvider,
        downloadSchedulerProvider);
  }

  @Override
  public void injectMembers(FileDownloadService instance) {
    // Assignments happen in field declaration order. If a get() throws, earlier fields are already
    // written and later ones keep their prior values.
    injectTracker(instance, trackerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectDownloadsInProgress(instance, downloadsInProgressProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectOfflinePiecesManager(instance, offlinePiecesManagerProvider.get());
    injectDownloadScheduler(instance, downloadSchedulerProvider.get());
  }

  /**
   * The setters write the fields directly, which requires those fields to be non-private. They do
   * no null or duplicate checks, so calling one twice simply replaces the earlier value.
   */
  public static void injectTracker(FileDownloadService instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectSession(FileDownloadService instance, DCHSession session) {
    instance.session = session;
  }

  public static void injectDownloadsInProgress(
      FileDownloadService instance, DownloadsInProgress downloadsInProgress) {
    instance.downloadsInProgress = downloadsInProgress;
  }

  public static void injectHttpClient(FileDownloadService instance, HttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectOfflinePiecesManager(
      FileDownloadService instance, OfflinePiecesManager offlinePiecesManager) {
    instance.offlinePiecesManager = offlinePiecesManager;
  }

  public static void injectDownloadScheduler(
      FileDownloadService instance, Scheduler downloadScheduler) {
    instance.downloadScheduler = downloadScheduler;
  }
}
