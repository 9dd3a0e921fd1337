/*
 * Fills two fields of a BasePromoModalFragment from providers. injectMembers sets the session
 * field first and then the usage log service. The static inject methods let other code set one
 * field on its own. The fields are assigned after construction, so they stay unset until
 * injectMembers or the inject methods run.
 */
package com.dalladex.promo;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.UsageLogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePromoModalFragment_MembersInjector implements MembersInjector<BasePromoModalFragment> {
    private final Provider dchSessionV2Provider;
    private final Provider usageLogServiceProvider;

    private BasePromoModalFragment_MembersInjector(Provider dchSessionV2Provider, Provider usageLogServiceProvider) {
        this.dchSessionV2Provider = dchSessionV2Provider;
        this.usageLogServiceProvider = usageLogServiceProvider;
    }

    public static MembersInjector<BasePromoModalFragment> create(Provider dchSessionV2Provider, Provider usageLogServiceProvider) {
        return new BasePromoModalFragment_MembersInjector(dchSessionV2Provider, usageLogServiceProvider);
    }

    public static void injectDchSessionV2(BasePromoModalFragment instance, DCHSessionV2 dchSessionV2) {
        // Assigns the field directly, so dchSessionV2 must be visible to this class from within
        // the same package.
        instance.dchSessionV2 = dchSessionV2;
    }

    public static void injectUsageLogService(BasePromoModalFragment instance, UsageLogService usageLogService) {
        // Same direct assignment, so usageLogService has the same visibility requirement.
        instance.usageLogService = usageLogService;
    }

    @Override
    public void injectMembers(BasePromoModalFragment instance) {
        injectDchSessionV2(instance, (DCHSessionV2) this.dchSessionV2Provider.get());
        // Each call asks both providers again, and whether they return shared objects depends on
        // their bindings.
        injectUsageLogService(instance, (UsageLogService) this.usageLogServiceProvider.get());
    }
}
