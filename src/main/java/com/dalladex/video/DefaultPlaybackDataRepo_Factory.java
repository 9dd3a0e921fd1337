package com.dalladex.video;

import android.content.Context;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class DefaultPlaybackDataRepo_Factory implements qk7 {
  private final qk7 applicationContextProvider;

  private final qk7 dchSessionProvider;

  private final qk7 imageSelectorProvider;

  private final qk7 userPreferencesProvider;

  private final qk7 ioDispatcherProvider;

  private final qk7 playbackDataSourceProvider;

  private DefaultPlaybackDataRepo_Factory(qk7 applicationContextProvider,
      qk7 dchSessionProvider, qk7 imageSelectorProvider,
      qk7 userPreferencesProvider,
      qk7 ioDispatcherProvider,
      qk7 playbackDataSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionProvider = dchSessionProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playbackDataSourceProvider = playbackDataSourceProvider;
  }

  @Override
  public DefaultPlaybackDataRepo get() {
    return newInstance((Context) applicationContextProvider.get(), (DCHSessionV2) dchSessionProvider.get(), (ImageSelector) imageSelectorProvider.get(), (UserPreferences) userPreferencesProvider.get(), (lk1) ioDispatcherProvider.get(), (PlaybackDataSource) playbackDataSourceProvider.get());
  }

  public static DefaultPlaybackDataRepo_Factory create(
      qk7 applicationContextProvider, qk7 dchSessionProvider,
      qk7 imageSelectorProvider,
      qk7 userPreferencesProvider,
      qk7 ioDispatcherProvider,
      qk7 playbackDataSourceProvider) {
    return new DefaultPlaybackDataRepo_Factory(applicationContextProvider, dchSessionProvider, imageSelectorProvider, userPreferencesProvider, ioDispatcherProvider, playbackDataSourceProvider);
  }

  public static DefaultPlaybackDataRepo newInstance(Context applicationContext,
      DCHSessionV2 dchSession, ImageSelector imageSelector, UserPreferences userPreferences,
      lk1 ioDispatcher, PlaybackDataSource playbackDataSource) {
    return new DefaultPlaybackDataRepo(applicationContext, dchSession, imageSelector, userPreferences, ioDispatcher, playbackDataSource);
  }
}
