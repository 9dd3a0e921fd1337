/*
 * Fills a TopLevelFragment's injected fields from two providers: the session field declared on
 * BaseFragment first, then accessStatus.
 */
package com.dalladex.base;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopLevelFragment_MembersInjector implements MembersInjector<TopLevelFragment> {
  /**
   * Raw Provider types, so each get() result is cast to the expected type in injectMembers.
   */
  private final Provider dchSessionV2Provider;

  private final Provider accessStatusProvider;

  private TopLevelFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider accessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
  }

  @Override
  public void injectMembers(TopLevelFragment instance) {
    // get() is called on every injection, so a provider that is not scoped may give each fragment
    // a new instance.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
  }

  public static MembersInjector<TopLevelFragment> create(Provider dchSessionV2Provider,
      Provider accessStatusProvider) {
    return new TopLevelFragment_MembersInjector(dchSessionV2Provider, accessStatusProvider);
  }

  public static void injectAccessStatus(TopLevelFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }
}
