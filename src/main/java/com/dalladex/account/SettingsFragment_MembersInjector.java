/*
 * Fills three fields of a SettingsFragment through Dagger's MembersInjector interface: user
 * preferences, the session manager and the DCH session. The constructor stores one Provider per
 * dependency. injectMembers takes a value from each provider and passes it to the matching static
 * setter, which assigns the fragment's field directly. Each setter can also be called on its own
 * to fill a single field.
 */
package com.dalladex.account;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSession;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DCHSession> dchSessionProvider;

  public SettingsFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<DCHSession> dchSessionProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionProvider = dchSessionProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<DCHSession> dchSessionProvider) {
    return new SettingsFragment_MembersInjector(userPreferencesProvider, sessionManagerProvider,
        dchSessionProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Values are fetched and assigned in this order, preferences first. If a provider throws, the
    // later fields stay unset.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDchSession(instance, dchSessionProvider.get());
  }

  public static void injectUserPreferences(SettingsFragment instance,
      UserPreferences userPreferences) {
    // Each setter writes straight to the field, so these fields must be visible within the package
    // and not private.
    instance.userPreferences = userPreferences;
  }

  public static void injectSessionManager(SettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDchSession(SettingsFragment instance, DCHSession dchSession) {
    instance.dchSession = dchSession;
  }
}
