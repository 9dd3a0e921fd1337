package com.dalladex.dashboard;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import unnamed.qk7;

/**
 * Injects the base fragment session first, then the session manager that closing the note writes
 * to.
 */
public final class ChinaNoteFragment_MembersInjector implements MembersInjector<ChinaNoteFragment> {
  private final qk7 dchSessionV2Provider;

  private final qk7 sessionManagerProvider;

  private ChinaNoteFragment_MembersInjector(qk7 dchSessionV2Provider,
      qk7 sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ChinaNoteFragment> create(
      qk7 dchSessionV2Provider, qk7 sessionManagerProvider) {
    return new ChinaNoteFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(ChinaNoteFragment instance) {
    // The session field belongs to the base fragment, so its injector is reused here.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
  }

  public static void injectSessionManager(ChinaNoteFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
