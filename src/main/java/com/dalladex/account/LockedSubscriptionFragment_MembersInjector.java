/*
 * Fills a LockedSubscriptionFragment from two providers. The session is set first through the
 * base-fragment injector, then sessionManager through the static setter. Both providers are
 * untyped, so their values are cast in injectMembers, and a value of the wrong type fails at that
 * cast.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ReplaceNullCheck")
public final class LockedSubscriptionFragment_MembersInjector implements MembersInjector<LockedSubscriptionFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private LockedSubscriptionFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(LockedSubscriptionFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
  }

  public static MembersInjector<LockedSubscriptionFragment> create(
      Provider dchSessionV2Provider,
      Provider sessionManagerProvider) {
    return new LockedSubscriptionFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider);
  }

  /**
   * A plain field write that can be called without an injector instance.
   */
  public static void injectSessionManager(LockedSubscriptionFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
