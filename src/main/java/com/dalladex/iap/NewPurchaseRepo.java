/*
 * The purchase repository that IapViewModel receives. Methods taking a Continuation are Kotlin
 * suspend functions: they fetch subscriptions from Play Billing or RevenueCat, log in or
 * configure, purchase or switch plans, restore, and read subscription info. Fetched products and
 * subscriptions are exposed as StateFlows.
 */
package com.dalladex.iap;

import android.app.Activity;
import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Result;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;

public interface NewPurchaseRepo {
    void clearError();

    public abstract Object fetchPlayBillingSubscriptions(Continuation<? super Unit> continuation);

    public abstract Object fetchRevenueCatSubscriptions(String iapPromoKey, String iapOfferId, Continuation<? super Unit> continuation);

    Function2 getLinkRevCatAndAdjust();

    public StateFlow getPlayBillingProducts();

    public abstract StateFlow getRevCatSubscriptions();

    public abstract Store getStore();

    public abstract String getStoreFrontCountryCode();

    Object getSubscriptionInfo(Context context, Continuation<? super SubscriptionInfo> continuation);

    public abstract Object isRevCatUserAndPlayUserSame(Context context, Continuation<? super Boolean> continuation);

    public abstract Object loginOrConfigure(String userId, Context context, Continuation<? super Result> continuation);

    /**
     * Takes a package identifier, an offer flavor and an offer ID, the same kinds of values
     * ConvertToProductCategory builds a Product from, plus user and promo identifiers.
     */
    Object makePurchaseOrSwitchPlan(String packageIdentifier, SubscriptionOfferFlavor subscriptionOfferFlavor, Activity activity, String offerId, String userId, String promoKey, Continuation<? super Unit> continuation);

    /**
     * The flag tells the repository whether the user started the restore.
     */
    public abstract Object restoreSubscription(boolean userInitiated, Continuation<? super Boolean> continuation);

    void trackCustomPaywallImpression();
}
