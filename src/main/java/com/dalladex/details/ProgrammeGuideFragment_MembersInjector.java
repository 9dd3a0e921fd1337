/*
 * Fills the injectable fields of a ProgrammeGuideFragment from six providers. create stores the
 * providers, and injectMembers pulls one value from each and writes it into the instance. The
 * session goes through the base fragment's injector, while the four managers and the language go
 * through the static setters below. Each static setter can also be called on its own to set a
 * single field.
 */
package com.dalladex.details;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgrammeGuideFragment_MembersInjector implements MembersInjector<ProgrammeGuideFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider concertManagerProvider;

  private final Provider filmManagerProvider;

  private final Provider interviewManagerProvider;

  private final Provider playlistManagerProvider;

  private final Provider languageProvider;

  /**
   * Private, so instances come only from create, which keeps the providers in the order
   * injectMembers reads them.
   */
  private ProgrammeGuideFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider concertManagerProvider,
      Provider filmManagerProvider,
      Provider interviewManagerProvider,
      Provider playlistManagerProvider, Provider languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.concertManagerProvider = concertManagerProvider;
    this.filmManagerProvider = filmManagerProvider;
    this.interviewManagerProvider = interviewManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public void injectMembers(ProgrammeGuideFragment instance) {
    // The session is written through the base fragment's injector, first, before any of the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    // Each provider is asked once per injectMembers call, and because the providers are raw, a
    // value of the wrong type surfaces here as a ClassCastException.
    injectConcertManager(instance, (ConcertManager) concertManagerProvider.get());
    injectFilmManager(instance, (FilmManager) filmManagerProvider.get());
    injectInterviewManager(instance, (InterviewManager) interviewManagerProvider.get());
    injectPlaylistManager(instance, (PlaylistManager) playlistManagerProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
  }

  public static MembersInjector<ProgrammeGuideFragment> create(
      Provider dchSessionV2Provider, Provider concertManagerProvider,
      Provider filmManagerProvider, Provider interviewManagerProvider,
      Provider playlistManagerProvider, Provider languageProvider) {
    return new ProgrammeGuideFragment_MembersInjector(dchSessionV2Provider, concertManagerProvider, filmManagerProvider, interviewManagerProvider, playlistManagerProvider, languageProvider);
  }

  /**
   * Writes the field directly, so the field must be visible from this package; no null check is
   * made.
   */
  public static void injectConcertManager(ProgrammeGuideFragment instance,
      ConcertManager concertManager) {
    instance.concertManager = concertManager;
  }

  public static void injectFilmManager(ProgrammeGuideFragment instance, FilmManager filmManager) {
    instance.filmManager = filmManager;
  }

  public static void injectInterviewManager(ProgrammeGuideFragment instance,
      InterviewManager interviewManager) {
    instance.interviewManager = interviewManager;
  }

  public static void injectPlaylistManager(ProgrammeGuideFragment instance,
      PlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  /**
   * As with the other setters, a later call simply overwrites whatever value the field held.
   */
  public static void injectLanguage(ProgrammeGuideFragment instance, Language language) {
    instance.language = language;
  }
}
