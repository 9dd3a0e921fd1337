/*
 * Builds DefaultCastDataRepo instances from five providers. create stores the providers in a new
 * factory. get resolves them at call time in this order: playback data source, geo-blocking
 * helper, session, application and image selector. It then hands the values to newInstance, which
 * calls the repository constructor. newInstance can also be used directly with values that are
 * already resolved, which skips the providers.
 */
package com.dalladex.cast;

import android.app.Application;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.util.ImageSelector;
import com.dalladex.video.PlaybackDataSource;

import javax.inject.Provider;

public final class DefaultCastDataRepo_Factory implements Provider<DefaultCastDataRepo> {
  private final Provider<PlaybackDataSource> playbackDataSourceProvider;

  private final Provider<GeoBlockingHelper> geoBlockingHelperProvider;

  private final Provider<DCHSessionV2> dchSessionProvider;

  /**
   * The Application instance is passed to the repository as its application context.
   */
  private final Provider<Application> applicationContextProvider;

  private final Provider<ImageSelector> imageSelectorProvider;

  private DefaultCastDataRepo_Factory(Provider<PlaybackDataSource> playbackDataSourceProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<DCHSessionV2> dchSessionProvider,
      Provider<Application> applicationContextProvider,
      Provider<ImageSelector> imageSelectorProvider) {
    this.playbackDataSourceProvider = playbackDataSourceProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.dchSessionProvider = dchSessionProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.imageSelectorProvider = imageSelectorProvider;
  }

  @Override
  public DefaultCastDataRepo get() {
    // Nothing is cached here, so each get call constructs a new repository. Whether the
    // dependencies are shared is decided by the providers supplied to create.
    return newInstance(playbackDataSourceProvider.get(), geoBlockingHelperProvider.get(), dchSessionProvider.get(), applicationContextProvider.get(), imageSelectorProvider.get());
  }

  public static DefaultCastDataRepo_Factory create(
      Provider<PlaybackDataSource> playbackDataSourceProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<DCHSessionV2> dchSessionProvider,
      Provider<Application> applicationContextProvider,
      Provider<ImageSelector> imageSelectorProvider) {
    return new DefaultCastDataRepo_Factory(playbackDataSourceProvider, geoBlockingHelperProvider, dchSessionProvider, applicationContextProvider, imageSelectorProvider);
  }

  public static DefaultCastDataRepo newInstance(PlaybackDataSource playbackDataSource,
      GeoBlockingHelper geoBlockingHelper, DCHSessionV2 dchSession, Application applicationContext,
      ImageSelector imageSelector) {
    return new DefaultCastDataRepo(playbackDataSource, geoBlockingHelper, dchSession, applicationContext, imageSelector);
  }
}
