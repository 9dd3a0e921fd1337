/*
 * Fills the fourteen dependency fields of a BrowseAllFragment from javax.inject providers, as a
 * Dagger MembersInjector. create stores the providers without calling them. injectMembers then
 * calls get() on each provider once, in a fixed order, and passes the value to a static setter
 * that writes straight into the fragment's field. The session field is set first, through
 * BaseFragment_MembersInjector, and the fragment's own fields follow.
 */
package com.dalladex.browse;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowseAllFragment_MembersInjector implements MembersInjector<BrowseAllFragment> {
  // Each provider is final and set once in the constructor. A value is taken from it only when
  // injectMembers runs, not when the injector is built.
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<DCHContentReader> dchContentReaderProvider;

  private final Provider<FilmManager> filmManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  private final Provider<InterviewManager> interviewManagerProvider;

  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private final Provider<ImageSelector> imageSelectorProvider;

  private final Provider<Language> languageProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GeoBlockingHelper> geoBlockingHelperProvider;

  private final Provider<LiveEndedChecker> liveEndedCheckerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Named accessStatusProvider although it supplies an AccessStatusDataSource; the value ends up
  // in the fragment's accessStatus field.
  private final Provider<AccessStatusDataSource> accessStatusProvider;

  // Private, so create is the only way to build one. Every Provider has a distinct type, so the
  // compiler rejects any swap between this list and the call in create.
  private BrowseAllFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<ConcertManager> concertManagerProvider,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<FilmManager> filmManagerProvider, Provider<PlaylistManager> playlistManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<ImageSelector> imageSelectorProvider, Provider<Language> languageProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.concertManagerProvider = concertManagerProvider;
    this.dchContentReaderProvider = dchContentReaderProvider;
    this.filmManagerProvider = filmManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.interviewManagerProvider = interviewManagerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.languageProvider = languageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accessStatusProvider = accessStatusProvider;
  }

  // Static factory for this injector. It does no null checks, so a null provider fails only later,
  // with a NullPointerException when injectMembers calls get() on it.
  public static MembersInjector<BrowseAllFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<ConcertManager> concertManagerProvider,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<FilmManager> filmManagerProvider, Provider<PlaylistManager> playlistManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<ImageSelector> imageSelectorProvider, Provider<Language> languageProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<LiveEndedChecker> liveEndedCheckerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    return new BrowseAllFragment_MembersInjector(dchSessionV2Provider, concertManagerProvider, dchContentReaderProvider, filmManagerProvider, playlistManagerProvider, interviewManagerProvider, dchDateTimeFormatProvider, imageSelectorProvider, languageProvider, userPreferencesProvider, geoBlockingHelperProvider, liveEndedCheckerProvider, sessionManagerProvider, accessStatusProvider);
  }

  // Each call to this method calls get() on every provider again, so injecting two fragments asks
  // each provider twice. Whether both fragments receive the same object depends on how that
  // provider is bound.
  @Override
  public void injectMembers(BrowseAllFragment instance) {
    // Uses BaseFragment_MembersInjector's session setter, the same one
    // BrowseDetailFragment_MembersInjector uses, rather than a setter in this class.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    // If any get() throws, injection stops at that point. Fields written before it stay set, and
    // the fields after it are left as they were.
    injectConcertManager(instance, concertManagerProvider.get());
    injectDchContentReader(instance, dchContentReaderProvider.get());
    injectFilmManager(instance, filmManagerProvider.get());
    injectPlaylistManager(instance, playlistManagerProvider.get());
    injectInterviewManager(instance, interviewManagerProvider.get());
    injectDchDateTimeFormat(instance, dchDateTimeFormatProvider.get());
    injectImageSelector(instance, imageSelectorProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectGeoBlockingHelper(instance, geoBlockingHelperProvider.get());
    injectLiveEndedChecker(instance, liveEndedCheckerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    // Nothing here checks a provided value for null, so a provider that returns null leaves that
    // field null without any error.
    injectAccessStatus(instance, accessStatusProvider.get());
  }

  // Each static setter assigns one field directly, so the field must be visible from this package.
  // A setter can also be called on its own, for example to hand a fragment a substitute
  // ConcertManager. A null instance throws NullPointerException.
  public static void injectConcertManager(BrowseAllFragment instance,
      ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectDchContentReader(BrowseAllFragment instance,
      DCHContentReader dchContentReader) {
    instance.dchContentReader = dchContentReader;
  }

  public static void injectFilmManager(BrowseAllFragment instance, FilmManager filmManager) {
    instance.filmManager = filmManager;
  }

  public static void injectPlaylistManager(BrowseAllFragment instance,
      PlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  public static void injectInterviewManager(BrowseAllFragment instance,
      InterviewManager interviewManager) {
    instance.interviewManager = interviewManager;
  }

  public static void injectDchDateTimeFormat(BrowseAllFragment instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectImageSelector(BrowseAllFragment instance, ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectLanguage(BrowseAllFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectUserPreferences(BrowseAllFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectGeoBlockingHelper(BrowseAllFragment instance,
      GeoBlockingHelper geoBlockingHelper) {
    instance.geoBlockingHelper = geoBlockingHelper;
  }

  public static void injectLiveEndedChecker(BrowseAllFragment instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectSessionManager(BrowseAllFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAccessStatus(BrowseAllFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }
}
