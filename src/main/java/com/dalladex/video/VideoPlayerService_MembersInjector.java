/*
 * Fills the nine injectable fields of a VideoPlayerService, one field per held provider.
 * injectMembers takes one value from each provider and hands it to a matching public static
 * setter, which assigns the service field directly. The fields are written in place on an existing
 * instance, so code in the service should not read them before injectMembers has run on it.
 */
package com.dalladex.video;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one final provider per field and no other state, so a single injector can be reused for
 * any number of service instances.
 */
public final class VideoPlayerService_MembersInjector implements MembersInjector<VideoPlayerService> {
  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<DCHContentReader> contentReaderProvider;

  private final Provider<DCHSessionV2> sessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LiveEndedChecker> liveEndedCheckerProvider;

  private final Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider;

  private final Provider<OfflineContentManager> offlineContentManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Language> languageProvider;

  /**
   * Stores the providers only. No dependency is created until injectMembers calls get() on each
   * one.
   */
  public VideoPlayerService_MembersInjector(Provider<ConcertManager> concertManagerProvider,
      Provider<DCHContentReader> contentReaderProvider,
      Provider<DCHSessionV2> sessionV2Provider, Provider<SessionManager> sessionManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Language> languageProvider) {
    this.concertManagerProvider = concertManagerProvider;
    this.contentReaderProvider = contentReaderProvider;
    this.sessionV2Provider = sessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.languageProvider = languageProvider;
  }

  /**
   * Static factory equivalent to the constructor. Arguments must come in the same order as the
   * constructor's parameters, since each one maps to exactly one field of the service.
   */
  public static MembersInjector<VideoPlayerService> create(
      Provider<ConcertManager> concertManagerProvider,
      Provider<DCHContentReader> contentReaderProvider,
      Provider<DCHSessionV2> sessionV2Provider, Provider<SessionManager> sessionManagerProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<ApiCallRetryHandler> apiCallRetryHandlerProvider,
      Provider<OfflineContentManager> offlineContentManagerProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Language> languageProvider) {
    return new VideoPlayerService_MembersInjector(concertManagerProvider, contentReaderProvider, sessionV2Provider, sessionManagerProvider, liveEndedCheckerProvider, apiCallRetryHandlerProvider, offlineContentManagerProvider, userPreferencesProvider, languageProvider);
  }

  /**
   * Nine steps, each asking one provider and writing one field, and no step reads another's
   * result. A get() that throws partway leaves the earlier fields set and the later ones
   * unchanged.
   */
  @Override
  public void injectMembers(VideoPlayerService instance) {
    injectConcertManager(instance, concertManagerProvider.get());
    injectContentReader(instance, contentReaderProvider.get());
    injectSessionV2(instance, sessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectLiveEndedChecker(instance, liveEndedCheckerProvider.get());
    injectApiCallRetryHandler(instance, apiCallRetryHandlerProvider.get());
    injectOfflineContentManager(instance, offlineContentManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  /**
   * Each static setter assigns one field straight onto the service with no null check, so passing
   * null leaves that field null. Being public, the setters can also be called by other injectors.
   */
  public static void injectConcertManager(VideoPlayerService instance,
      ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectContentReader(VideoPlayerService instance,
      DCHContentReader contentReader) {
    instance.contentReader = contentReader;
  }

  public static void injectSessionV2(VideoPlayerService instance, DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectSessionManager(VideoPlayerService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectLiveEndedChecker(VideoPlayerService instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectApiCallRetryHandler(VideoPlayerService instance,
      ApiCallRetryHandler apiCallRetryHandler) {
    instance.apiCallRetryHandler = apiCallRetryHandler;
  }

  public static void injectOfflineContentManager(VideoPlayerService instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectUserPreferences(VideoPlayerService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Like the other setters, this overwrites any existing value. Running injectMembers twice on the
   * same service replaces every field with a new get() result.
   */
  public static void injectLanguage(VideoPlayerService instance, Language language) {
    instance.language = language;
  }
}
