/*
 * Fills the injectable fields of an AccountLegalFragment from three providers. create builds the
 * injector around the providers once. Each injectMembers call then asks every provider for a value
 * and writes it into the instance. The session value goes first, through the base-fragment
 * injector. userPreferences and accessStatus follow through the static setters below. Those
 * setters assign the fields directly, so the fields must stay visible from this package.
 */
package com.dalladex.account.legal;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AccountLegalFragment_MembersInjector implements MembersInjector<AccountLegalFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AccessStatusDataSource> accessStatusProvider;

  private AccountLegalFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.accessStatusProvider = accessStatusProvider;
  }

  // The constructor is private, so this factory is the only way to build the injector.
  public static MembersInjector<AccountLegalFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<AccessStatusDataSource> accessStatusProvider) {
    return new AccountLegalFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, accessStatusProvider);
  }

  @Override
  public void injectMembers(AccountLegalFragment instance) {
    // The session field lives in the base fragment, so its injector sets it before this class's
    // own fields are filled.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAccessStatus(instance, accessStatusProvider.get());
  }

  // The annotation names the exact field this setter fills, which ties the setter to
  // AccountLegalFragment.userPreferences.
  @InjectedFieldSignature("com.dalladex.account.legal.AccountLegalFragment.userPreferences")
  public static void injectUserPreferences(AccountLegalFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  // Direct field write: replaces any previously injected accessStatus without checks.
  @InjectedFieldSignature("com.dalladex.account.legal.AccountLegalFragment.accessStatus")
  public static void injectAccessStatus(AccountLegalFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }
}
