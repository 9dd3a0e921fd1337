package com.dalladex.video;

import android.content.Context;

import com.dalladex.db.DCHContentReader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.ImageSelector;

import javax.inject.Provider;

public final class DefaultPlaybackDataSource_Factory implements qk7 {
  private final qk7 contentReaderProvider;

  private final qk7 offlineContentManagerProvider;

  private final qk7 applicationContextProvider;

  private final qk7 dchSessionProvider;

  private final qk7 imageSelectorProvider;

  private DefaultPlaybackDataSource_Factory(qk7 contentReaderProvider,
      qk7 offlineContentManagerProvider,
      qk7 applicationContextProvider, qk7 dchSessionProvider,
      qk7 imageSelectorProvider) {
    this.contentReaderProvider = contentReaderProvider;
    this.offlineContentManagerProvider = offlineContentManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.dchSessionProvider = dchSessionProvider;
    this.imageSelectorProvider = imageSelectorProvider;
  }

  @Override
  public DefaultPlaybackDataSource get() {
    return newInstance((DCHContentReader) contentReaderProvider.get(), (OfflineContentManager) offlineContentManagerProvider.get(), (Context) applicationContextProvider.get(), (DCHSessionV2) dchSessionProvider.get(), (ImageSelector) imageSelectorProvider.get());
  }

  public static DefaultPlaybackDataSource_Factory create(
      qk7 contentReaderProvider,
      qk7 offlineContentManagerProvider,
      qk7 applicationContextProvider, qk7 dchSessionProvider,
      qk7 imageSelectorProvider) {
    return new DefaultPlaybackDataSource_Factory(contentReaderProvider, offlineContentManagerProvider, applicationContextProvider, dchSessionProvider, imageSelectorProvider);
  }

  public static DefaultPlaybackDataSource newInstance(DCHContentReader contentReader,
      OfflineContentManager offlineContentManager, Context applicationContext,
      DCHSessionV2 dchSession, ImageSelector imageSelector) {
    return new DefaultPlaybackDataSource(contentReader, offlineContentManager, applicationContext, dchSession, imageSelector);
  }
}
