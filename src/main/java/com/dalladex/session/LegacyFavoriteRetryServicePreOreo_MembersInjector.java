/*
 * Fills a LegacyFavoriteRetryServicePreOreo with a DCHSessionV2 and the FavoriteQueue variant of
 * ApiCallRetryServiceQueue. Both providers are stored at construction and asked once each time
 * injectMembers runs, session first, then queue.
 */
package com.dalladex.session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyFavoriteRetryServicePreOreo_MembersInjector implements MembersInjector<LegacyFavoriteRetryServicePreOreo> {
  private final Provider<DCHSessionV2> sessionV2Provider;

  /**
   * Typed to the nested FavoriteQueue class, so only that queue variant can be supplied here; the
   * stream-log service's injector takes StreamLogQueue instead.
   */
  private final Provider<ApiCallRetryServiceQueue.FavoriteQueue> queueProvider;

  public LegacyFavoriteRetryServicePreOreo_MembersInjector(
      Provider<DCHSessionV2> sessionV2Provider,
      Provider<ApiCallRetryServiceQueue.FavoriteQueue> queueProvider) {
    this.sessionV2Provider = sessionV2Provider;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<LegacyFavoriteRetryServicePreOreo> create(
      Provider<DCHSessionV2> sessionV2Provider,
      Provider<ApiCallRetryServiceQueue.FavoriteQueue> queueProvider) {
    return new LegacyFavoriteRetryServicePreOreo_MembersInjector(sessionV2Provider, queueProvider);
  }

  @Override
  public void injectMembers(LegacyFavoriteRetryServicePreOreo instance) {
    injectSessionV2(instance, sessionV2Provider.get());
    injectQueue(instance, queueProvider.get());
  }

  public static void injectSessionV2(LegacyFavoriteRetryServicePreOreo instance,
      DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectQueue(LegacyFavoriteRetryServicePreOreo instance,
      ApiCallRetryServiceQueue.FavoriteQueue queue) {
    instance.queue = queue;
  }
}
