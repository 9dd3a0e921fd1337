/*
 * Injects both fields a ChinaNoteFragment needs through Dagger. The DCHSessionV2 field belongs to
 * the base fragment and is set through BaseFragment_MembersInjector. The sessionManager field is
 * set here. Each injectMembers call pulls a fresh value from both Providers.
 */
package com.dalladex.dashboard;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChinaNoteFragment_MembersInjector implements MembersInjector<ChinaNoteFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private ChinaNoteFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ChinaNoteFragment> create(
      Provider dchSessionV2Provider, Provider sessionManagerProvider) {
    return new ChinaNoteFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(ChinaNoteFragment instance) {
    // The base-class field is filled first, then the subclass field, in the same order as the
    // constructor's Providers.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
  }

  public static void injectSessionManager(ChinaNoteFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
