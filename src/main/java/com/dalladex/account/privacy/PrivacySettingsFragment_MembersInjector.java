/*
 * Injects the four dependencies of a PrivacySettingsFragment from providers captured by create.
 * Each injectMembers call asks every provider for a value and writes it into the instance. The
 * base-fragment session comes first, through its injector. userPreferences, sessionManager and
 * adjustTracker follow in that order through the static setters. The fragment's getters throw
 * until these writes have happened, so injection must finish before the fragment reads any of
 * these fields.
 */
package com.dalladex.account.privacy;

import com.dalladex.base.AdjustTracker;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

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
public final class PrivacySettingsFragment_MembersInjector implements MembersInjector<PrivacySettingsFragment> {
  // One provider per injected field. The constructor stores each one, and injectMembers asks it
  // for a value on every call.
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private PrivacySettingsFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AdjustTracker> adjustTrackerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
  }

  // The constructor is private, so this factory is the only way to build the injector.
  public static MembersInjector<PrivacySettingsFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AdjustTracker> adjustTrackerProvider) {
    return new PrivacySettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, adjustTrackerProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsFragment instance) {
    // The base class session is set before any of this fragment's own fields.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAdjustTracker(instance, adjustTrackerProvider.get());
  }

  // Assigns the public field directly; the annotation records which field this setter fills.
  @InjectedFieldSignature("com.dalladex.account.privacy.PrivacySettingsFragment.userPreferences")
  public static void injectUserPreferences(PrivacySettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  // Direct write of sessionManager; a second injection replaces the earlier value.
  @InjectedFieldSignature("com.dalladex.account.privacy.PrivacySettingsFragment.sessionManager")
  public static void injectSessionManager(PrivacySettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  // After this write, getAdjustTracker returns the tracker instead of throwing.
  @InjectedFieldSignature("com.dalladex.account.privacy.PrivacySettingsFragment.adjustTracker")
  public static void injectAdjustTracker(PrivacySettingsFragment instance,
      AdjustTracker adjustTracker) {
    instance.adjustTracker = adjustTracker;
  }
}
