/*
 * Builds ResumeWatchingViewModel instances from eight untyped providers that create stores. Each
 * get call asks every provider for a value in a fixed order, casts it to the matching constructor
 * parameter type and passes all eight to newInstance. A new view model results each time, and the
 * factory keeps none. A provider returning the wrong type fails with a ClassCastException inside
 * get rather than when create runs.
 */
package com.dalladex.dashboard.resumewatching;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.resumeplayback.PlaybackHistoryRepo;
import com.dalladex.util.ImageSelector;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class ResumeWatchingViewModel_Factory implements Provider {
  private final Provider playbackHistoryRepoProvider;

  private final Provider imageSelectorProvider;

  private final Provider applicationProvider;

  private final Provider accessStatusDatasourceProvider;

  private final Provider languageProvider;

  private final Provider userPreferencesProvider;

  private final Provider dchSessionV2Provider;

  private final Provider ioDispatcherProvider;

  private ResumeWatchingViewModel_Factory(Provider playbackHistoryRepoProvider,
      Provider imageSelectorProvider, Provider applicationProvider,
      Provider accessStatusDatasourceProvider,
      Provider languageProvider, Provider userPreferencesProvider,
      Provider dchSessionV2Provider,
      Provider ioDispatcherProvider) {
    this.playbackHistoryRepoProvider = playbackHistoryRepoProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.applicationProvider = applicationProvider;
    this.accessStatusDatasourceProvider = accessStatusDatasourceProvider;
    this.languageProvider = languageProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ResumeWatchingViewModel get() {
    // Providers are queried in this order: history repo, image selector, application, access
    // status, language, preferences, session, dispatcher. It must stay in step with newInstance's
    // parameters. Any side effect in a provider's get runs again on every call.
    return newInstance((PlaybackHistoryRepo) playbackHistoryRepoProvider.get(), (ImageSelector) imageSelectorProvider.get(), (Application) applicationProvider.get(), (AccessStatusDataSource) accessStatusDatasourceProvider.get(), (Language) languageProvider.get(), (UserPreferences) userPreferencesProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static ResumeWatchingViewModel_Factory create(
      Provider playbackHistoryRepoProvider,
      Provider imageSelectorProvider, Provider applicationProvider,
      Provider accessStatusDatasourceProvider,
      Provider languageProvider, Provider userPreferencesProvider,
      Provider dchSessionV2Provider,
      Provider ioDispatcherProvider) {
    return new ResumeWatchingViewModel_Factory(playbackHistoryRepoProvider, imageSelectorProvider, applicationProvider, accessStatusDatasourceProvider, languageProvider, userPreferencesProvider, dchSessionV2Provider, ioDispatcherProvider);
  }

  /**
   * Because get funnels through here, a change to the view model's constructor means updating this
   * signature and the argument list in get together.
   */
  public static ResumeWatchingViewModel newInstance(PlaybackHistoryRepo playbackHistoryRepo,
      ImageSelector imageSelector, Application application,
      AccessStatusDataSource accessStatusDatasource, Language language,
      UserPreferences userPreferences, DCHSessionV2 dchSessionV2, CoroutineDispatcher ioDispatcher) {
    return new ResumeWatchingViewModel(playbackHistoryRepo, imageSelector, application, accessStatusDatasource, language, userPreferences, dchSessionV2, ioDispatcher);
  }
}
