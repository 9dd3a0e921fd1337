package com.dalladex.session.resumeplayback;

import android.app.Application;

import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.log.playbacklogging.PlaybackLogSender;

import unnamed.qk7;

/**
 * Provider for RemotePlaybackHistoryDataSource that builds a new instance on every get() call.
 */
public final class RemotePlaybackHistoryDataSource_Factory implements qk7 {
  private final qk7 playbackLogSenderProvider;

  private final qk7 contextProvider;

  private final qk7 accessTokenDataSourceProvider;

  /**
   * Callers go through create(); the three providers are stored here and only read when get()
   * runs.
   */
  private RemotePlaybackHistoryDataSource_Factory(
      qk7 playbackLogSenderProvider,
      qk7 contextProvider,
      qk7 accessTokenDataSourceProvider) {
    this.playbackLogSenderProvider = playbackLogSenderProvider;
    this.contextProvider = contextProvider;
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
  }

  @Override
  public RemotePlaybackHistoryDataSource get() {
    // Each provider is resolved and cast on every call, so a provider bound to the wrong type
    // fails here with ClassCastException.
    return newInstance((PlaybackLogSender) playbackLogSenderProvider.get(), (Application) contextProvider.get(), (AccessTokenDataSource) accessTokenDataSourceProvider.get());
  }

  public static RemotePlaybackHistoryDataSource_Factory create(
      qk7 playbackLogSenderProvider,
      qk7 contextProvider,
      qk7 accessTokenDataSourceProvider) {
    return new RemotePlaybackHistoryDataSource_Factory(playbackLogSenderProvider, contextProvider, accessTokenDataSourceProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static RemotePlaybackHistoryDataSource newInstance(PlaybackLogSender playbackLogSender,
      Application context, AccessTokenDataSource accessTokenDataSource) {
    return new RemotePlaybackHistoryDataSource(playbackLogSender, context, accessTokenDataSource);
  }
}
