/*
 * Declares the single method the generated component implements to inject
 * SubscriptionPromoModalDialog.
 */
package com.dalladex.promo.subscription;

public interface SubscriptionPromoModalDialog_GeneratedInjector {
    void injectSubscriptionPromoModalDialog(SubscriptionPromoModalDialog modalDialog);
}
