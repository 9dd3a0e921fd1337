/*
 * Contract for fetching an OffersResponse through a suspend call, plus a clearPersisted operation.
 */
package com.dalladex.promo;

import com.dalladex.api.session.responses.OffersResponse;

import kotlin.coroutines.Continuation;

public interface GetOffersJsonUseCase {
    void clearPersisted();

    /**
     * Kotlin suspend shape: it returns either the OffersResponse or the coroutine suspension
     * marker, and in the second case delivers the value later through the continuation.
     */
    Object invoke(Continuation<? super OffersResponse> continuation);
}
