/*
 * Builds a PlaybackDataRepo from six dependencies. create() stores the module and the providers.
 * get() resolves every provider in declaration order and passes the values to the static method,
 * which hands them to SessionModule.providePlaybackDataRepo and throws if that returns null. The
 * PlaybackDataSource is one of the inputs, so building a repo also resolves a data source, and no
 * instance is kept between calls.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataRepo;
import com.dalladex.video.PlaybackDataSource;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class SessionModule_ProvidePlaybackDataRepoFactory implements Provider {
  private final SessionModule module;

  private final Provider applicationContextProvider;

  private final Provider dchSessionV2Provider;

  private final Provider imageSelectorProvider;

  private final Provider userPreferencesProvider;

  /**
   * Must provide a CoroutineDispatcher. The cast in get() checks only the class, not which
   * dispatcher it is.
   */
  private final Provider ioDispatcherProvider;

  /**
   * Resolved last in get(), so any work to obtain the PlaybackDataSource happens only after the
   * Application, session, image selector, preferences and dispatcher have been obtained.
   */
  private final Provider playbackDataSourceProvider;

  /**
   * Six providers of the same type Provider. A swapped pair compiles but fails at the casts in get(),
   * for example at the cast to CoroutineDispatcher.
   */
  private SessionModule_ProvidePlaybackDataRepoFactory(SessionModule module,
      Provider applicationContextProvider, Provider dchSessionV2Provider,
      Provider imageSelectorProvider,
      Provider userPreferencesProvider,
      Provider ioDispatcherProvider,
      Provider playbackDataSourceProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playbackDataSourceProvider = playbackDataSourceProvider;
  }

  public static SessionModule_ProvidePlaybackDataRepoFactory create(SessionModule module,
      Provider applicationContextProvider,
      Provider dchSessionV2Provider,
      Provider imageSelectorProvider,
      Provider userPreferencesProvider,
      Provider ioDispatcherProvider,
      Provider playbackDataSourceProvider) {
    return new SessionModule_ProvidePlaybackDataRepoFactory(module, applicationContextProvider, dchSessionV2Provider, imageSelectorProvider, userPreferencesProvider, ioDispatcherProvider, playbackDataSourceProvider);
  }

  /**
   * Static entry point for callers that already hold every dependency, including the
   * PlaybackDataSource. The result goes through Preconditions.c.
   */
  public static PlaybackDataRepo providePlaybackDataRepo(SessionModule instance,
      Application applicationContext, DCHSessionV2 dchSessionV2, ImageSelector imageSelector,
      UserPreferences userPreferences, CoroutineDispatcher ioDispatcher,
      PlaybackDataSource playbackDataSource) {
    return (PlaybackDataRepo) Preconditions.checkNotNullFromProvides(instance.providePlaybackDataRepo(applicationContext, dchSessionV2, imageSelector, userPreferences, ioDispatcher, playbackDataSource));
  }

  @Override
  public PlaybackDataRepo get() {
    // If any provider throws, the module method is never called and no repo is built. A null from
    // the module surfaces as a NullPointerException from the check in the static method.
    return providePlaybackDataRepo(module, (Application) applicationContextProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (ImageSelector) imageSelectorProvider.get(), (UserPreferences) userPreferencesProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (PlaybackDataSource) playbackDataSourceProvider.get());
  }
}
