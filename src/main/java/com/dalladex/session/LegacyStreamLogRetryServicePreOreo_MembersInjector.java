/*
 * Fills a LegacyStreamLogRetryServicePreOreo with a DCHSessionV2 and the StreamLogQueue variant of
 * ApiCallRetryServiceQueue. Both providers are stored at construction and asked once each time
 * injectMembers runs, session first, then queue.
 */
package com.dalladex.session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyStreamLogRetryServicePreOreo_MembersInjector implements MembersInjector<LegacyStreamLogRetryServicePreOreo> {
  private final Provider<DCHSessionV2> sessionV2Provider;

  /**
   * Typed to the nested StreamLogQueue class, so a FavoriteQueue cannot be passed in by mistake
   * even though both services use the same field names.
   */
  private final Provider<ApiCallRetryServiceQueue.StreamLogQueue> queueProvider;

  public LegacyStreamLogRetryServicePreOreo_MembersInjector(
      Provider<DCHSessionV2> sessionV2Provider,
      Provider<ApiCallRetryServiceQueue.StreamLogQueue> queueProvider) {
    this.sessionV2Provider = sessionV2Provider;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<LegacyStreamLogRetryServicePreOreo> create(
      Provider<DCHSessionV2> sessionV2Provider,
      Provider<ApiCallRetryServiceQueue.StreamLogQueue> queueProvider) {
    return new LegacyStreamLogRetryServicePreOreo_MembersInjector(sessionV2Provider, queueProvider);
  }

  @Override
  public void injectMembers(LegacyStreamLogRetryServicePreOreo instance) {
    injectSessionV2(instance, sessionV2Provider.get());
    injectQueue(instance, queueProvider.get());
  }

  public static void injectSessionV2(LegacyStreamLogRetryServicePreOreo instance,
      DCHSessionV2 sessionV2) {
    instance.sessionV2 = sessionV2;
  }

  public static void injectQueue(LegacyStreamLogRetryServicePreOreo instance,
      ApiCallRetryServiceQueue.StreamLogQueue queue) {
    instance.queue = queue;
  }
}
