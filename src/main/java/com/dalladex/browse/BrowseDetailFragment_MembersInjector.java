/*
 * Fills the nine dependency fields of a BrowseDetailFragment from javax.inject providers. It
 * follows the same pattern as the BrowseAllFragment injector, but has no content reader, playlist
 * manager, geo-blocking helper, live-ended checker or session manager. create keeps the providers
 * without calling them. injectMembers calls get() on each provider once per injection and passes
 * the result to a static setter that writes the field directly. The base-class session is set
 * first, via BaseFragment_MembersInjector.
 */
package com.dalladex.browse;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowseDetailFragment_MembersInjector implements MembersInjector<BrowseDetailFragment> {
  // The injector holds providers, not their values. Each provider is asked for a value only inside
  // injectMembers.
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<FilmManager> filmManagerProvider;

  private final Provider<InterviewManager> interviewManagerProvider;

  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private final Provider<ImageSelector> imageSelectorProvider;

  private final Provider<Language> languageProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AccessStatusDataSource> accessStatusProvider;

  // Private, so create is the only entry point. Every parameter has its own Provider type, so the
  // compiler rejects any swap between this list and the call in create.
  private BrowseDetailFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<ConcertManager> concertManagerProvider,
      Provider<FilmManager> filmManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<ImageSelector> imageSelectorProvider, Provider<Language> languageProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.concertManagerProvider = concertManagerProvider;
    this.filmManagerProvider = filmManagerProvider;
    this.interviewManagerProvider = interviewManagerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.languageProvider = languageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.accessStatusProvider = accessStatusProvider;
  }

  // Performs no null checks. A null provider shows up as a NullPointerException only at the get()
  // call inside injectMembers.
  public static MembersInjector<BrowseDetailFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<ConcertManager> concertManagerProvider,
      Provider<FilmManager> filmManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<ImageSelector> imageSelectorProvider, Provider<Language> languageProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    return new BrowseDetailFragment_MembersInjector(dchSessionV2Provider, concertManagerProvider, filmManagerProvider, interviewManagerProvider, dchDateTimeFormatProvider, imageSelectorProvider, languageProvider, userPreferencesProvider, accessStatusProvider);
  }

  // Injection is not atomic. If any get() throws, the fields already written stay set, and the
  // rest keep their earlier values, which are null for a fragment that was never injected.
  @Override
  public void injectMembers(BrowseDetailFragment instance) {
    // The session goes through the shared base-fragment setter, so any change to how that field is
    // set belongs in BaseFragment_MembersInjector, not here.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectConcertManager(instance, concertManagerProvider.get());
    injectFilmManager(instance, filmManagerProvider.get());
    injectInterviewManager(instance, interviewManagerProvider.get());
    injectDchDateTimeFormat(instance, dchDateTimeFormatProvider.get());
    injectImageSelector(instance, imageSelectorProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAccessStatus(instance, accessStatusProvider.get());
  }

  // The public static setters let one field be written without a Provider, for example in a test.
  // Each assigns the package-visible field directly and throws NullPointerException for a null
  // instance.
  public static void injectConcertManager(BrowseDetailFragment instance,
      ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectFilmManager(BrowseDetailFragment instance, FilmManager filmManager) {
    instance.filmManager = filmManager;
  }

  public static void injectInterviewManager(BrowseDetailFragment instance,
      InterviewManager interviewManager) {
    instance.interviewManager = interviewManager;
  }

  public static void injectDchDateTimeFormat(BrowseDetailFragment instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectImageSelector(BrowseDetailFragment instance,
      ImageSelector imageSelector) {
    instance.imageSelector = imageSelector;
  }

  public static void injectLanguage(BrowseDetailFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectUserPreferences(BrowseDetailFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  // Stores the data source in the fragment's accessStatus field; a null value is stored as is.
  public static void injectAccessStatus(BrowseDetailFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }
}
