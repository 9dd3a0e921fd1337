/*
 * Rx mapping function that, after an email update, refetches and stores the user, then emits the
 * update response.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UpdateResponse
import io.reactivex.SingleSource as iz8
import io.reactivex.functions.Function as vo3

/**
 * Retrieves and stores the user and returns the UpdateResponse
 */
private class UpdateEmailResponseMapper(
    private val session: DefaultDCHSessionV2,
    private val accessToken: String
) : vo3<UpdateResponse, iz8<*>> {
    override fun apply(response: UpdateResponse): iz8<*> {
        // No error fallback: a failed user fetch fails the chain.
        return session.getAndStoreUser(accessToken).map { response }
    }
}
