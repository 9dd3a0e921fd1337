/*
 * Fills NotificationSettingsFragment's injected fields from three providers. create only stores
 * the providers. Each injectMembers call fetches one instance from every provider and assigns them
 * in order: the session through BaseFragment_MembersInjector, then the subscription manager, then
 * the settings helper. The static inject methods write the fragment's public fields directly, so
 * they can also be called on their own.
 */
package com.dalladex.cloudmessaging;

import com.dalladex.base.BaseFragment_MembersInjector;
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
        "rawtypes"
})
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  // This provider's value goes to the base fragment's session field, not to a field declared in
  // NotificationSettingsFragment.
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SNSSubscriptionManager> snsSubscriptionManagerProvider;

  private final Provider<PushNotificationSettingsHelper> pushNotificationSettingsHelperProvider;

  private NotificationSettingsFragment_MembersInjector(
          Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SNSSubscriptionManager> snsSubscriptionManagerProvider,
      Provider<PushNotificationSettingsHelper> pushNotificationSettingsHelperProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.snsSubscriptionManagerProvider = snsSubscriptionManagerProvider;
    this.pushNotificationSettingsHelperProvider = pushNotificationSettingsHelperProvider;
  }

  // Factory standing in for the private constructor; nothing is fetched from the providers until
  // injectMembers runs.
  public static MembersInjector<NotificationSettingsFragment> create(
          Provider<DCHSessionV2> dchSessionV2Provider,
          Provider<SNSSubscriptionManager> snsSubscriptionManagerProvider,
          Provider<PushNotificationSettingsHelper> pushNotificationSettingsHelperProvider) {
    return new NotificationSettingsFragment_MembersInjector(dchSessionV2Provider, snsSubscriptionManagerProvider, pushNotificationSettingsHelperProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // get is called on each injection, so whether two fragments share an instance depends on how
    // each provider is scoped.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSnsSubscriptionManager(instance, snsSubscriptionManagerProvider.get());
    injectPushNotificationSettingsHelper(instance, pushNotificationSettingsHelperProvider.get());
  }

  @InjectedFieldSignature("com.dalladex.cloudmessaging.NotificationSettingsFragment.snsSubscriptionManager")
  public static void injectSnsSubscriptionManager(NotificationSettingsFragment instance,
      SNSSubscriptionManager snsSubscriptionManager) {
    // Plain field assignment; if null is passed here, the fragment's getter throws later.
    instance.snsSubscriptionManager = snsSubscriptionManager;
  }

  @InjectedFieldSignature("com.dalladex.cloudmessaging.NotificationSettingsFragment.pushNotificationSettingsHelper")
  public static void injectPushNotificationSettingsHelper(NotificationSettingsFragment instance,
      PushNotificationSettingsHelper pushNotificationSettingsHelper) {
    instance.pushNotificationSettingsHelper = pushNotificationSettingsHelper;
  }
}
