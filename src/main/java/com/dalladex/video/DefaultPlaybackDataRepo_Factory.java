/*
 * Creates DefaultPlaybackDataRepo objects through constructor injection. create stores six
 * providers. get fetches one value from each, casts it to the declared type and passes it to
 * newInstance, which calls the repository constructor. Unlike the media-session service factory,
 * no field injection follows: the repository receives its application context, session, image
 * selector, preferences, IO dispatcher and playback data source before any of its code runs.
 */
package com.dalladex.video;

import android.content.Context;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class DefaultPlaybackDataRepo_Factory implements Provider {
  private final Provider applicationContextProvider;

  private final Provider dchSessionProvider;

  private final Provider imageSelectorProvider;

  private final Provider userPreferencesProvider;

  private final Provider ioDispatcherProvider;

  private final Provider playbackDataSourceProvider;

  private DefaultPlaybackDataRepo_Factory(Provider applicationContextProvider,
      Provider dchSessionProvider, Provider imageSelectorProvider,
      Provider userPreferencesProvider,
      Provider ioDispatcherProvider,
      Provider playbackDataSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionProvider = dchSessionProvider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playbackDataSourceProvider = playbackDataSourceProvider;
  }

  @Override
  public DefaultPlaybackDataRepo get() {
    // Providers are called left to right in constructor order, each exactly once per get; a
    // provider of the wrong type fails with ClassCastException before the repository is built.
    return newInstance((Context) applicationContextProvider.get(), (DCHSessionV2) dchSessionProvider.get(), (ImageSelector) imageSelectorProvider.get(), (UserPreferences) userPreferencesProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (PlaybackDataSource) playbackDataSourceProvider.get());
  }

  public static DefaultPlaybackDataRepo_Factory create(
      Provider applicationContextProvider, Provider dchSessionProvider,
      Provider imageSelectorProvider,
      Provider userPreferencesProvider,
      Provider ioDispatcherProvider,
      Provider playbackDataSourceProvider) {
    return new DefaultPlaybackDataRepo_Factory(applicationContextProvider, dchSessionProvider, imageSelectorProvider, userPreferencesProvider, ioDispatcherProvider, playbackDataSourceProvider);
  }

  /**
   * Parameters follow constructor order, so adding a dependency means changing the constructor,
   * both parameter lists and the get call together.
   */
  public static DefaultPlaybackDataRepo newInstance(Context applicationContext,
      DCHSessionV2 dchSession, ImageSelector imageSelector, UserPreferences userPreferences,
      CoroutineDispatcher ioDispatcher, PlaybackDataSource playbackDataSource) {
    return new DefaultPlaybackDataRepo(applicationContext, dchSession, imageSelector, userPreferences, ioDispatcher, playbackDataSource);
  }
}
