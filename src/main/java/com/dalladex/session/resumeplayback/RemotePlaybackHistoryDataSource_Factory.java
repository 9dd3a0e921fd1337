/*
 * Builds RemotePlaybackHistoryDataSource instances for a dependency-injection graph from three
 * providers: a playback log sender, the Application context and an access token data source. get()
 * resolves each provider and hands the results to newInstance, which is the only place the
 * constructor is called.
 */
package com.dalladex.session.resumeplayback;

import android.app.Application;

import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.log.playbacklogging.PlaybackLogSender;

import javax.inject.Provider;

public final class RemotePlaybackHistoryDataSource_Factory implements Provider {
  private final Provider playbackLogSenderProvider;

  private final Provider contextProvider;

  private final Provider accessTokenDataSourceProvider;

  private RemotePlaybackHistoryDataSource_Factory(
      Provider playbackLogSenderProvider,
      Provider contextProvider,
      Provider accessTokenDataSourceProvider) {
    this.playbackLogSenderProvider = playbackLogSenderProvider;
    this.contextProvider = contextProvider;
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
  }

  @Override
  public RemotePlaybackHistoryDataSource get() {
    // Each call asks all three providers for a value and builds a new data source. A provider that
    // yields an object of another type fails here with a ClassCastException.
    return newInstance((PlaybackLogSender) playbackLogSenderProvider.get(), (Application) contextProvider.get(), (AccessTokenDataSource) accessTokenDataSourceProvider.get());
  }

  public static RemotePlaybackHistoryDataSource_Factory create(
      Provider playbackLogSenderProvider,
      Provider contextProvider,
      Provider accessTokenDataSourceProvider) {
    return new RemotePlaybackHistoryDataSource_Factory(playbackLogSenderProvider, contextProvider, accessTokenDataSourceProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the data source directly, without any
   * providers.
   */
  public static RemotePlaybackHistoryDataSource newInstance(PlaybackLogSender playbackLogSender,
      Application context, AccessTokenDataSource accessTokenDataSource) {
    return new RemotePlaybackHistoryDataSource(playbackLogSender, context, accessTokenDataSource);
  }
}
