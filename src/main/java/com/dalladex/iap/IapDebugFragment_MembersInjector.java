/*
 * Fills the injected fields of an IapDebugFragment from three providers. The session handled by
 * the base fragment is assigned through BaseFragment_MembersInjector, and this fragment's own
 * session manager and session are assigned by the static inject methods here. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs.
 */
package com.dalladex.iap;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapDebugFragment_MembersInjector implements MembersInjector<IapDebugFragment> {
  // Both this provider and sessionProvider yield DCHSessionV2, but each has its own field, so the
  // base-class field and the subclass field are filled by separate get() calls.
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DCHSessionV2> sessionProvider;

  public IapDebugFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider, Provider<DCHSessionV2> sessionProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<IapDebugFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> sessionProvider) {
    return new IapDebugFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(IapDebugFragment instance) {
    // Sets the base-class field first and then this class's fields. Each provider is asked once
    // per injectMembers call, so injecting the same instance again overwrites all three fields
    // with new lookups.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  // Public and static so the field can be set directly, with no injector instance and no provider.
  public static void injectSessionManager(IapDebugFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSession(IapDebugFragment instance, DCHSessionV2 session) {
    instance.session = session;
  }
}
