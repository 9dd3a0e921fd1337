/*
 * Fills a DetailFragment's dependencies from twelve providers when injectMembers is called. The
 * session value is set through BaseFragment_MembersInjector's helper, while every other value goes
 * through one of this class's static helpers, each writing one field directly. create just stores
 * the providers and nothing is fetched until injection; because the providers are raw, every value
 * is cast at that point, so a miswired binding shows up as a ClassCastException during injection.
 */
package com.dalladex.details;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.video.PlaybackDataRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  /**
   * Held unresolved until injectMembers; each injection calls get() again, so whether fragments
   * share an instance depends on the provider's scope.
   */
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private final Provider apiCallRetryHandlerProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider concertManagerProvider;

  private final Provider playbackDataRepoProvider;

  private final Provider dchDateTimeFormatProvider;

  private final Provider liveEndedCheckerProvider;

  private final Provider geoBlockingHelperProvider;

  private final Provider languageProvider;

  private final Provider userPreferencesProvider;

  private final Provider getAccessStatusProvider;

  /**
   * All parameters are raw, positional Provider values, so a reordering compiles but hands the
   * wrong object to a field; create passes them straight through in this order.
   */
  private DetailFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider sessionManagerProvider,
      Provider apiCallRetryHandlerProvider,
      Provider offlineContentManagerProvider,
      Provider concertManagerProvider,
      Provider playbackDataRepoProvider,
      Provider dchDateTimeFormatProvider,
      Provider liveEndedCheckerProvider,
      Provider geoBlockingHelperProvider, Provider languageProvider,
      Provider userPreferencesProvider,
      Provider getAccessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiCallRetryHandlerProvider = apiCallRetryHandlerProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.concertManagerProvider = concertManagerProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.languageProvider = languageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getAccessStatusProvider = getAccessStatusProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider dchSessionV2Provider, Provider sessionManagerProvider,
      Provider apiCallRetryHandlerProvider,
      Provider offlineContentManagerProvider,
      Provider concertManagerProvider,
      Provider playbackDataRepoProvider,
      Provider dchDateTimeFormatProvider,
      Provider liveEndedCheckerProvider,
      Provider geoBlockingHelperProvider, Provider languageProvider,
      Provider userPreferencesProvider,
      Provider getAccessStatusProvider) {
    return new DetailFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, apiCallRetryHandlerProvider, offlineContentManagerProvider, concertManagerProvider, playbackDataRepoProvider, dchDateTimeFormatProvider, liveEndedCheckerProvider, geoBlockingHelperProvider, languageProvider, userPreferencesProvider, getAccessStatusProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    // Only this value goes through the base fragment injector's helper instead of a helper in this
    // class.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    // Values are fetched and assigned one at a time in this order, so a provider that throws
    // leaves every later field unset.
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectApiCallRetryHandler(instance, (ApiCallRetryHandler) apiCallRetryHandlerProvider.get());
    injectOfflineContentManager(instance, (OfflineContentManager) offlineContentManagerProvider.get());
    injectConcertManager(instance, (ConcertManager) concertManagerProvider.get());
    injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    injectDchDateTimeFormat(instance, (DCHDateTimeFormat) dchDateTimeFormatProvider.get());
    injectLiveEndedChecker(instance, (LiveEndedChecker) liveEndedCheckerProvider.get());
    injectGeoBlockingHelper(instance, (GeoBlockingHelper) geoBlockingHelperProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectGetAccessStatus(instance, (AccessStatusDataSource) getAccessStatusProvider.get());
  }

  /**
   * Each static helper assigns one field without any check, so a null argument is stored as is;
   * the target fields must be visible to this package.
   */
  public static void injectSessionManager(DetailFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectApiCallRetryHandler(DetailFragment instance,
      ApiCallRetryHandler apiCallRetryHandler) {
    instance.apiCallRetryHandler = apiCallRetryHandler;
  }

  public static void injectOfflineContentManager(DetailFragment instance,
      OfflineContentManager offlineContentManager) {
    instance.offlineContentManager = offlineContentManager;
  }

  public static void injectConcertManager(DetailFragment instance, ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectPlaybackDataRepo(DetailFragment instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  public static void injectDchDateTimeFormat(DetailFragment instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectLiveEndedChecker(DetailFragment instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectGeoBlockingHelper(DetailFragment instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  /**
   * Calling one of these helpers alone sets only its own field and leaves the others untouched.
   */
  public static void injectLanguage(DetailFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectUserPreferences(DetailFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectGetAccessStatus(DetailFragment instance,
      AccessStatusDataSource getAccessStatus) {
    // Last in injectMembers' order, so this field is set only after every other provider has
    // returned.
    instance.getAccessStatus = getAccessStatus;
  }
}
