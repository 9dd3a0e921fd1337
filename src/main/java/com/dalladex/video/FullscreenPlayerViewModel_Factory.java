/*
 * Builds FullscreenPlayerViewModel instances for Dagger from six providers of the view model's
 * constructor arguments. create stores the providers in a new factory. Each get call then pulls
 * one value from every provider, in the order application, preferences, playback repo, session
 * manager, language and position logger, and passes them to newInstance, which calls the view
 * model constructor directly. The factory caches nothing, so every get returns a new view model.
 * Whether the dependencies themselves are shared depends on how the supplied providers scope them.
 */
package com.dalladex.video;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.session.SessionManager;
import com.dalladex.session.playbacklogging.PositionLogger;

import javax.inject.Provider;

public final class FullscreenPlayerViewModel_Factory implements Provider<FullscreenPlayerViewModel> {
  /**
   * The provider fields are assigned once in the constructor and hold sources of values rather
   * than the values, so nothing is fetched until get runs.
   */
  private final Provider<Application> applicationContextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Language> languageProvider;

  private final Provider<PositionLogger> positionLoggerProvider;

  /**
   * Private, so instances come only through create.
   */
  private FullscreenPlayerViewModel_Factory(Provider<Application> applicationContextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Language> languageProvider,
      Provider<PositionLogger> positionLoggerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.languageProvider = languageProvider;
    this.positionLoggerProvider = positionLoggerProvider;
  }

  @Override
  public FullscreenPlayerViewModel get() {
    // Providers are queried here, at each get, rather than at construction, so a provider that
    // throws fails this call and not create.
    return newInstance(applicationContextProvider.get(), preferencesProvider.get(), playbackDataRepoProvider.get(), sessionManagerProvider.get(), languageProvider.get(), positionLoggerProvider.get());
  }

  public static FullscreenPlayerViewModel_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Language> languageProvider,
      Provider<PositionLogger> positionLoggerProvider) {
    return new FullscreenPlayerViewModel_Factory(applicationContextProvider, preferencesProvider, playbackDataRepoProvider, sessionManagerProvider, languageProvider, positionLoggerProvider);
  }

  /**
   * Static path for callers that already hold the dependencies, skipping the providers; the
   * argument order must follow the view model constructor.
   */
  public static FullscreenPlayerViewModel newInstance(Application context,
      SharedPreferences preferences, PlaybackDataRepo playbackDataRepo,
      SessionManager sessionManager, Language language, PositionLogger positionLogger) {
    return new FullscreenPlayerViewModel(context, preferences, playbackDataRepo, sessionManager, language, positionLogger);
  }
}
