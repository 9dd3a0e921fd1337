/*
 * Wires an app settings fragment with six dependencies, including the cloud messaging manager and
 * the push notification settings helper. The constructor only stores the providers. Each
 * injectMembers call reads one value from every provider and assigns it to the fragment's field of
 * the same name. The base fragment's session is set first, through the base-fragment helper. The
 * other five follow in this order: preferences, session manager, language, cloud messaging
 * manager, and push notification settings helper.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.cloudmessaging.CloudMessagingManager;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Language> languageProvider;

  private final Provider<CloudMessagingManager> cloudMessagingManagerProvider;

  /**
   * Supplies the push notification settings helper, which is the last field that injectMembers
   * writes.
   */
  private final Provider<PushNotificationSettingsHelper> pushNotificationSettingsHelperProvider;

  public AppSettingsFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Language> languageProvider,
      Provider<CloudMessagingManager> cloudMessagingManagerProvider,
      Provider<PushNotificationSettingsHelper> pushNotificationSettingsHelperProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.languageProvider = languageProvider;
    this.cloudMessagingManagerProvider = cloudMessagingManagerProvider;
    this.pushNotificationSettingsHelperProvider = pushNotificationSettingsHelperProvider;
  }

  /**
   * This factory is used in place of the constructor and adds no checks. The providers are used
   * exactly as passed, so a null provider fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<AppSettingsFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Language> languageProvider,
      Provider<CloudMessagingManager> cloudMessagingManagerProvider,
      Provider<PushNotificationSettingsHelper> pushNotificationSettingsHelperProvider) {
    return new AppSettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, languageProvider, cloudMessagingManagerProvider, pushNotificationSettingsHelperProvider);
  }

  /**
   * The cloud messaging manager reference is assigned as it is, with no null check or other step.
   */
  public static void injectCloudMessagingManager(AppSettingsFragment instance,
      CloudMessagingManager cloudMessagingManager) {
    instance.cloudMessagingManager = cloudMessagingManager;
  }

  public static void injectLanguage(AppSettingsFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectPushNotificationSettingsHelper(AppSettingsFragment instance,
      PushNotificationSettingsHelper pushNotificationSettingsHelper) {
    instance.pushNotificationSettingsHelper = pushNotificationSettingsHelper;
  }

  public static void injectSessionManager(AppSettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserPreferences(AppSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // Each provider's get() is called exactly once per run. A provider that builds a new object
    // therefore gives each injection its own instance.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectCloudMessagingManager(instance, cloudMessagingManagerProvider.get());
    // If any earlier get() throws, this helper field is never set for that injection.
    injectPushNotificationSettingsHelper(instance, pushNotificationSettingsHelperProvider.get());
  }
}
