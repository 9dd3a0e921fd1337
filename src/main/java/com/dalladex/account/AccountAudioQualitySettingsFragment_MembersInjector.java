/*
 * Sets the dependencies of an audio quality settings fragment after the fragment has been created.
 * The create method or the constructor stores three providers. Each injectMembers call then asks
 * every provider for a value and writes it straight into a field of the fragment. The base
 * fragment's session field is filled first through the shared base-fragment helper, and the two
 * fields this fragment declares are filled after it.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAudioQualitySettingsFragment_MembersInjector implements MembersInjector<AccountAudioQualitySettingsFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * This is a second DCHSessionV2 provider, separate from dchSessionV2Provider. The fragment's own
   * session field and the base session field hold the same object only if both providers return
   * one shared instance.
   */
  private final Provider<DCHSessionV2> sessionProvider;

  public AccountAudioQualitySettingsFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<DCHSessionV2> sessionProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AccountAudioQualitySettingsFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<DCHSessionV2> sessionProvider) {
    return new AccountAudioQualitySettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionProvider);
  }

  public static void injectSession(AccountAudioQualitySettingsFragment instance,
      DCHSessionV2 session) {
    instance.session = session;
  }

  public static void injectUserPreferences(AccountAudioQualitySettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  @Override
  public void injectMembers(AccountAudioQualitySettingsFragment instance) {
    // Each get() runs once per call, so injecting the same fragment twice asks every provider
    // again and overwrites the fields.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
