/*
 * Entry points that take a Continuation are Kotlin suspend functions: connecting yields a Result
 * wrapping a product list, and the purchase date yields a Long. Renewal status is a Flow of
 * Booleans, next to a readable and writable billing-unavailable flag.
 */
package com.dalladex.iap;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Result;

/**
 * The GooglePlayBillingClientDataSource provides entry points to the Google
 * Play Billing API.
 */
public interface GooglePlayBillingClientDataSource {
    public abstract Object connectToGooglePlayAndGetProducts(Continuation<? super Result<? extends java.util.List<Product>>> continuation);

    public abstract Object currentPurchaseDate(Context context, Continuation<? super Long> continuation);

    public boolean getBillingIsUnavailable();

    public abstract void setBillingIsUnavailable(boolean billingIsUnavailable);

    public abstract Flow<Boolean> subscriptionWillRenew(Context context);
}
