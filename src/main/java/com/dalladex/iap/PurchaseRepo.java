/*
 * Declares the contract for in-app purchases. Errors and transaction ids arrive as Flows, while
 * offers are held in a StateFlow that callers can read at any time. Login, restore and purchase
 * actions report back through Kotlin function callbacks, and several of them take a
 * caller-supplied CoroutineScope. getStore tells which storefront is in use.
 */
package com.dalladex.iap;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.RenewalStatus;
import kotlinx.coroutines.flow.StateFlow;

public interface PurchaseRepo {

    Flow getError();

    Flow getTransactionId();

    Function2 getLinkRevCatAndAdjust();

    StateFlow getOffers();

    void logout();

    void loadOfferings(CoroutineScope scope);

    void loginOrConfigure(String adjustId, Context ctx, Function1 onComplete);

    String getStoreFrontCountryCode();

    /**
     * Suspend-style signature: the RenewalStatus is delivered through cont, and the Object return
     * may be a coroutine suspension marker instead of the result.
     */
    Object getRenewalDateAndSubPeriodMs(CoroutineScope scope, Continuation<? super RenewalStatus> cont);

    RenewalStatus willSubscriptionRenew();

    void restorePurchases(Function1 onDone, CoroutineScope scope);

    /**
     * The offer flavor is passed as a String, not as an enum.
     */
    void restoreOrMakePurchaseOrSwitchPlan(boolean isRestore, String subscriptionOfferFlavorStr, Activity ctx,
                                           CoroutineScope scope,
                                           Function0 onDone);

    Store getStore();
}
