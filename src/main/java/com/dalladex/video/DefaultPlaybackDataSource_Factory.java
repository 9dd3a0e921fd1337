/*
 * Creates DefaultPlaybackDataSource objects by constructor injection. create stores providers for
 * the content reader, offline content manager, application context, session and image selector.
 * Each get call resolves all five and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.dalladex.video;

import android.content.Context;

import com.dalladex.db.DCHContentReader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;

import javax.inject.Provider;

public final class DefaultPlaybackDataSource_Factory implements Provider {
  private final Provider contentReaderProvider;

  private final Provider offlineContentManagerProvider;

  private final Provider applicationContextProvider;

  private final Provider dchSessionProvider;

  private final Provider imageSelectorProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private DefaultPlaybackDataSource_Factory(Provider contentReaderProvider,
      Provider offlineContentManagerProvider,
      Provider applicationContextProvider, Provider dchSessionProvider,
      Provider imageSelectorProvider) {
    this.contentReaderProvider = contentReaderProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionProvider = dchSessionProvider;
    this.imageSelectorProvider = imageSelectorProvider;
  }

  @Override
  public DefaultPlaybackDataSource get() {
    // Each get resolves every provider anew, so two calls yield two separate data sources; they
    // share dependencies only if the providers themselves return shared objects.
    return newInstance((DCHContentReader) contentReaderProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get(), (Context) applicationContextProvider.get(), (DCHSessionV2) dchSessionProvider.get(), (ImageSelector) imageSelectorProvider.get());
  }

  public static DefaultPlaybackDataSource_Factory create(
      Provider contentReaderProvider,
      Provider offlineContentManagerProvider,
      Provider applicationContextProvider, Provider dchSessionProvider,
      Provider imageSelectorProvider) {
    return new DefaultPlaybackDataSource_Factory(contentReaderProvider, offlineContentManagerProvider, applicationContextProvider, dchSessionProvider, imageSelectorProvider);
  }

  /**
   * Static, so code that already holds the five values can build a data source without a factory;
   * the parameter order must match the constructor.
   */
  public static DefaultPlaybackDataSource newInstance(DCHContentReader contentReader,
      OfflineContentManager offlineContentManager, Context applicationContext,
      DCHSessionV2 dchSession, ImageSelector imageSelector) {
    return new DefaultPlaybackDataSource(contentReader, offlineContentManager, applicationContext, dchSession, imageSelector);
  }
}
