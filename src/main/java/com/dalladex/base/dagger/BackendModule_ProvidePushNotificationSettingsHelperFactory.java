/*
 * Supplies PushNotificationSettingsHelper from the session manager, the DCHSessionV2 session, the
 * SNS subscription manager and the language. get() resolves all four, casts them and calls the
 * module, which passes the session ahead of the session manager to the helper's constructor. The
 * static provider method lets a caller with ready values bypass the providers while keeping the
 * null check.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Language;
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvidePushNotificationSettingsHelperFactory implements Provider {
    private final BackendModule module;
    private final Provider sessionManagerProvider;
    /**
     * This field holds the DCHSessionV2 provider. It is the second slot, after the session manager
     * provider, matching the module's parameter order.
     */
    private final Provider sessionV2Provider;
    private final Provider snsSubscriptionManagerProvider;
    private final Provider languageProvider;

    /**
     * These are untyped Provider slots. Swapping the two session providers in create() compiles, but
     * get() then throws on the cast.
     */
    private BackendModule_ProvidePushNotificationSettingsHelperFactory(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = backendModule;
        this.sessionManagerProvider = provider;
        this.sessionV2Provider = provider2;
        this.snsSubscriptionManagerProvider = provider3;
        this.languageProvider = provider4;
    }

    public static BackendModule_ProvidePushNotificationSettingsHelperFactory create(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new BackendModule_ProvidePushNotificationSettingsHelperFactory(backendModule, provider, provider2, provider3, provider4);
    }

    public static PushNotificationSettingsHelper providePushNotificationSettingsHelper(BackendModule backendModule, SessionManager sessionManager, DCHSessionV2 dCHSessionV2, SNSSubscriptionManager sNSSubscriptionManager, Language language) {
        return (PushNotificationSettingsHelper) Preconditions.checkNotNullFromProvides(backendModule.providePushNotificationSettingsHelper(sessionManager, dCHSessionV2, sNSSubscriptionManager, language));
    }

    @Override
    public PushNotificationSettingsHelper get() {
        // Pulling the SNS subscription manager here can trigger construction of that singleton
        // and, in turn, of its own six dependencies.
        return providePushNotificationSettingsHelper(this.module, (SessionManager) this.sessionManagerProvider.get(), (DCHSessionV2) this.sessionV2Provider.get(), (SNSSubscriptionManager) this.snsSubscriptionManagerProvider.get(), (Language) this.languageProvider.get());
    }
}
