package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.db.DCHContentReader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataSource;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Supplies PlaybackDataSource. Unlike LogoutUseCase, it takes the OfflineContentManager already
 * resolved, so building this source creates that manager.
 */
public final class SessionModule_ProvidePlaybackDataSourceFactory implements qk7 {
  private final SessionModule module;

  private final qk7 contentReaderProvider;

  private final qk7 offlineContentManagerProvider;

  private final qk7 applicationContextProvider;

  private final qk7 dchSessionV2Provider;

  private final qk7 imageSelectorProvider;

  /**
   * Five providers of the same type qk7, stored in parameter order. That order must match create()
   * and get().
   */
  private SessionModule_ProvidePlaybackDataSourceFactory(SessionModule module,
      qk7 contentReaderProvider,
      qk7 offlineContentManagerProvider,
      qk7 applicationContextProvider,
      qk7 dchSessionV2Provider,
      qk7 imageSelectorProvider) {
    this.module = module;
    this.contentReaderProvider = contentReaderProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.imageSelectorProvider = imageSelectorProvider;
  }

  public static SessionModule_ProvidePlaybackDataSourceFactory create(SessionModule module,
      qk7 contentReaderProvider,
      qk7 offlineContentManagerProvider,
      qk7 applicationContextProvider,
      qk7 dchSessionV2Provider,
      qk7 imageSelectorProvider) {
    return new SessionModule_ProvidePlaybackDataSourceFactory(module, contentReaderProvider, offlineContentManagerProvider, applicationContextProvider, dchSessionV2Provider, imageSelectorProvider);
  }

  /**
   * Static entry point taking resolved dependencies. The result passes through dd7.c before the
   * cast.
   */
  public static PlaybackDataSource providePlaybackDataSource(SessionModule instance,
      DCHContentReader contentReader, OfflineContentManager offlineContentManager,
      Application applicationContext, DCHSessionV2 dchSessionV2, ImageSelector imageSelector) {
    return (PlaybackDataSource) dd7.c(instance.providePlaybackDataSource(contentReader, offlineContentManager, applicationContext, dchSessionV2, imageSelector));
  }

  /**
   * Resolves the OfflineContentManager eagerly, on every call, along with the other four inputs.
   */
  @Override
  public PlaybackDataSource get() {
    return providePlaybackDataSource(module, (DCHContentReader) contentReaderProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get(), (Application) applicationContextProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (ImageSelector) imageSelectorProvider.get());
  }
}
