/*
 * Fills the SessionManager dependency of a RecommendFragment through Dagger's MembersInjector
 * interface. Each injectMembers call takes one value from the stored Provider and passes it to the
 * static setter.
 */
package com.dalladex.account;

import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements MembersInjector<RecommendFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public RecommendFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RecommendFragment> create(Provider<SessionManager> sessionManagerProvider) {
    return new RecommendFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(RecommendFragment instance, SessionManager sessionManager) {
    // The setter assigns straight to the fragment's field, so that field must stay visible within
    // the package.
    instance.sessionManager = sessionManager;
  }
}
