/*
 * Injects a legal screen fragment with a session, user preferences and a session manager. The
 * providers are held from construction onward. Every injectMembers call draws one value per
 * provider and assigns it to the matching field, starting with the base fragment's session field,
 * which is set through the base-fragment helper.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLegalFragment_MembersInjector implements MembersInjector<AccountLegalFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AccountLegalFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AccountLegalFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AccountLegalFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider);
  }

  /**
   * The reference is assigned exactly as passed, so a null from the caller leaves the field null.
   */
  public static void injectSessionManager(AccountLegalFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserPreferences(AccountLegalFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  @Override
  public void injectMembers(AccountLegalFragment instance) {
    // The base field is set first, then this class's two fields. An exception from any get() stops
    // the sequence and leaves the later fields as they were.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }
}
