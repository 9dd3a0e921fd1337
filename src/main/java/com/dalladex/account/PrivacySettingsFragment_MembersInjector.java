/*
 * Fills the three dependencies of a PrivacySettingsFragment: injectMembers asks each provider
 * once, passes the session to the base fragment injector, and sets the preferences and session
 * manager through the two static setters here.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacySettingsFragment_MembersInjector implements MembersInjector<PrivacySettingsFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores the providers without calling them; no dependency is created until injectMembers runs.
   */
  public PrivacySettingsFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<PrivacySettingsFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new PrivacySettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsFragment instance) {
    // The base-type session field is set first, in the same order the debug settings injector
    // uses.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns straight to the fragment's field with no null check, so a null from the provider is
   * stored as is; it can also be called alone to set just this field.
   */
  public static void injectUserPreferences(PrivacySettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSessionManager(PrivacySettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
