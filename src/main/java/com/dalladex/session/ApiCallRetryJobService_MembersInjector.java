/*
 * Fills the dependency fields of an ApiCallRetryJobService after the platform has created it.
 * create stores six providers. injectMembers then fetches one object from each, casts it to the
 * field's type and passes it to a static setter that writes the field directly. The setters are
 * public and static, so they can also be called on their own without an injector instance, and
 * they need the service's fields to be reachable from this package.
 */
package com.dalladex.session;

import com.dalladex.api.log.playbacklogging.PlaybackLogSender;
import com.dalladex.session.playbacklogging.PersistedDurationLogDataSource;
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiCallRetryJobService_MembersInjector implements MembersInjector<ApiCallRetryJobService> {
  /**
   * The providers are raw types, so each get() result is cast in injectMembers. A provider bound
   * to the wrong type fails there with a ClassCastException.
   */
  private final Provider sessionV2Provider;

  private final Provider favoriteQueueProvider;

  private final Provider streamLogQueueProvider;

  private final Provider persistedDurationLogDataSourceProvider;

  private final Provider persistedPositionLogDataSourceProvider;

  private final Provider playbackLogSenderProvider;

  /**
   * Private, so instances come only from create. The argument order must match the field order.
   */
  private ApiCallRetryJobService_MembersInjector(Provider sessionV2Provider,
      Provider favoriteQueueProvider,
      Provider streamLogQueueProvider,
      Provider persistedDurationLogDataSourceProvider,
      Provider persistedPositionLogDataSourceProvider,
      Provider playbackLogSenderProvider) {
    this.sessionV2Provider = sessionV2Provider;
    this.favoriteQueueProvider = favoriteQueueProvider;
    this.streamLogQueueProvider = streamLogQueueProvider;
    this.persistedDurationLogDataSourceProvider = persistedDurationLogDataSourceProvider;
    this.persistedPositionLogDataSourceProvider = persistedPositionLogDataSourceProvider;
    this.playbackLogSenderProvider = playbackLogSenderProvider;
  }

  /**
   * The arguments are positional and all six are raw Providers, so swapping two still compiles but
   * fails at cast time in injectMembers.
   */
  public static MembersInjector<ApiCallRetryJobService> create(
      Provider sessionV2Provider, Provider favoriteQueueProvider,
      Provider streamLogQueueProvider,
      Provider persistedDurationLogDataSourceProvider,
      Provider persistedPositionLogDataSourceProvider,
      Provider playbackLogSenderProvider) {
    return new ApiCallRetryJobService_MembersInjector(sessionV2Provider, favoriteQueueProvider, streamLogQueueProvider, persistedDurationLogDataSourceProvider, persistedPositionLogDataSourceProvider, playbackLogSenderProvider);
  }

  /**
   * Each call asks every provider once, so whether the service gets a shared or a new object
   * depends on each provider's scope. Nothing here checks for null.
   */
  @Override
  public void injectMembers(ApiCallRetryJobService instance) {
    injectSessionV2(instance, (DCHSessionV2) sessionV2Provider.get());
    injectFavoriteQueue(instance, (ApiCallRetryServiceQueue.FavoriteQueue) favoriteQueueProvider.get());
    injectStreamLogQueue(instance, (ApiCallRetryServiceQueue.StreamLogQueue) streamLogQueueProvider.get());
    injectPersistedDurationLogDataSource(instance, (PersistedDurationLogDataSource) persistedDurationLogDataSourceProvider.get());
    injectPersistedPositionLogDataSource(instance, (PersistedPositionLogDataSource) persistedPositionLogDataSourceProvider.get());
    injectPlaybackLogSender(instance, (PlaybackLogSender) playbackLogSenderProvider.get());
  }

  /**
   * A plain field write with no null check. Calling it again overwrites the earlier value.
   */
  public static void injectSessionV2(ApiCallRetryJobService instance, DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectFavoriteQueue(ApiCallRetryJobService instance,
      ApiCallRetryServiceQueue.FavoriteQueue favoriteQueue) {
    instance.favoriteQueue = favoriteQueue;
  }

  public static void injectStreamLogQueue(ApiCallRetryJobService instance,
      ApiCallRetryServiceQueue.StreamLogQueue streamLogQueue) {
    instance.streamLogQueue = streamLogQueue;
  }

  public static void injectPersistedDurationLogDataSource(ApiCallRetryJobService instance,
      PersistedDurationLogDataSource persistedDurationLogDataSource) {
    instance.persistedDurationLogDataSource = persistedDurationLogDataSource;
  }

  public static void injectPersistedPositionLogDataSource(ApiCallRetryJobService instance,
      PersistedPositionLogDataSource persistedPositionLogDataSource) {
    instance.persistedPositionLogDataSource = persistedPositionLogDataSource;
  }

  public static void injectPlaybackLogSender(ApiCallRetryJobService instance,
      PlaybackLogSender playbackLogSender) {
    instance.playbackLogSender = playbackLogSender;
  }
}
