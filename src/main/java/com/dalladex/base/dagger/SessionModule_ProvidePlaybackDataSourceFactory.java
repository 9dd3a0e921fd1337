/*
 * Builds a PlaybackDataSource from a content reader, the offline content manager, the Application,
 * the session and an image selector. get() resolves all five providers and passes them to the
 * static method, which calls SessionModule.providePlaybackDataSource and throws if it returns
 * null. Three of the inputs, Application, DCHSessionV2 and ImageSelector, are the same types that
 * SessionModule_ProvidePlaybackDataRepoFactory also resolves.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.db.DCHContentReader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvidePlaybackDataSourceFactory implements Provider {
  private final SessionModule module;

  private final Provider contentReaderProvider;

  /**
   * Unlike SessionModule_ProvideLogoutUseCaseFactory, this factory resolves the
   * OfflineContentManager eagerly in get(), so building the data source also obtains the manager
   * at once.
   */
  private final Provider offlineContentManagerProvider;

  private final Provider applicationContextProvider;

  private final Provider dchSessionV2Provider;

  private final Provider imageSelectorProvider;

  /**
   * Five providers of the same type Provider, stored in parameter order. That order must match create()
   * and get().
   */
  private SessionModule_ProvidePlaybackDataSourceFactory(SessionModule module,
      Provider contentReaderProvider,
      Provider offlineContentManagerProvider,
      Provider applicationContextProvider,
      Provider dchSessionV2Provider,
      Provider imageSelectorProvider) {
    this.module = module;
    this.contentReaderProvider = contentReaderProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.imageSelectorProvider = imageSelectorProvider;
  }

  public static SessionModule_ProvidePlaybackDataSourceFactory create(SessionModule module,
      Provider contentReaderProvider,
      Provider offlineContentManagerProvider,
      Provider applicationContextProvider,
      Provider dchSessionV2Provider,
      Provider imageSelectorProvider) {
    return new SessionModule_ProvidePlaybackDataSourceFactory(module, contentReaderProvider, offlineContentManagerProvider, applicationContextProvider, dchSessionV2Provider, imageSelectorProvider);
  }

  /**
   * Static entry point taking resolved dependencies. The result passes through Preconditions.c before the
   * cast.
   */
  public static PlaybackDataSource providePlaybackDataSource(SessionModule instance,
      DCHContentReader contentReader, OfflineContentManager offlineContentManager,
      Application applicationContext, DCHSessionV2 dchSessionV2, ImageSelector imageSelector) {
    // checkNotNullFromProvides returns its argument unchanged when it is not null, so the cast
    // only narrows the type.
    return (PlaybackDataSource) Preconditions.checkNotNullFromProvides(instance.providePlaybackDataSource(contentReader, offlineContentManager, applicationContext, dchSessionV2, imageSelector));
  }

  @Override
  public PlaybackDataSource get() {
    // Providers are called left to right, contentReader first and imageSelector last. A
    // ClassCastException here means a provider passed to create() was bound to the wrong type.
    return providePlaybackDataSource(module, (DCHContentReader) contentReaderProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get(), (Application) applicationContextProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (ImageSelector) imageSelectorProvider.get());
  }
}
