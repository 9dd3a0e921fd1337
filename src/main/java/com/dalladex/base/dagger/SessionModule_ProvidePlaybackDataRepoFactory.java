package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataRepo;
import com.dalladex.video.PlaybackDataSource;

import unnamed.dd7;
import unnamed.lk1;
import unnamed.qk7;

/**
 * Supplies PlaybackDataRepo. It depends on PlaybackDataSource, which has its own factory below, so
 * that source is built first whenever get() runs.
 */
public final class SessionModule_ProvidePlaybackDataRepoFactory implements qk7 {
  private final SessionModule module;

  private final qk7 applicationContextProvider;

  private final qk7 dchSessionV2Provider;

  private final qk7 imageSelectorProvider;

  private final qk7 userPreferencesProvider;

  private final qk7 ioDispatcherProvider;

  private final qk7 playbackDataSourceProvider;

  /**
   * Six providers of the same type qk7. A swapped pair compiles but fails at the casts in get(),
   * for example at the cast to lk1.
   */
  private SessionModule_ProvidePlaybackDataRepoFactory(SessionModule module,
      qk7 applicationContextProvider, qk7 dchSessionV2Provider,
      qk7 imageSelectorProvider,
      qk7 userPreferencesProvider,
      qk7 ioDispatcherProvider,
      qk7 playbackDataSourceProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playbackDataSourceProvider = playbackDataSourceProvider;
  }

  public static SessionModule_ProvidePlaybackDataRepoFactory create(SessionModule module,
      qk7 applicationContextProvider,
      qk7 dchSessionV2Provider,
      qk7 imageSelectorProvider,
      qk7 userPreferencesProvider,
      qk7 ioDispatcherProvider,
      qk7 playbackDataSourceProvider) {
    return new SessionModule_ProvidePlaybackDataRepoFactory(module, applicationContextProvider, dchSessionV2Provider, imageSelectorProvider, userPreferencesProvider, ioDispatcherProvider, playbackDataSourceProvider);
  }

  /**
   * Static entry point for callers that already hold every dependency, including the
   * PlaybackDataSource. The result goes through dd7.c.
   */
  public static PlaybackDataRepo providePlaybackDataRepo(SessionModule instance,
      Application applicationContext, DCHSessionV2 dchSessionV2, ImageSelector imageSelector,
      UserPreferences userPreferences, lk1 ioDispatcher,
      PlaybackDataSource playbackDataSource) {
    return (PlaybackDataRepo) dd7.c(instance.providePlaybackDataRepo(applicationContext, dchSessionV2, imageSelector, userPreferences, ioDispatcher, playbackDataSource));
  }

  /**
   * Resolves all six providers in declaration order. playbackDataSourceProvider is called last,
   * after the session and the preferences.
   */
  @Override
  public PlaybackDataRepo get() {
    return providePlaybackDataRepo(module, (Application) applicationContextProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (ImageSelector) imageSelectorProvider.get(), (UserPreferences) userPreferencesProvider.get(), (lk1) ioDispatcherProvider.get(), (PlaybackDataSource) playbackDataSourceProvider.get());
  }
}
