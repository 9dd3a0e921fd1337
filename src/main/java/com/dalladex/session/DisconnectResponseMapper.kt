/*
 * Rx mapping function that discards any disconnect response, so the chain carries only Unit
 * onward.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.DisconnectResponse
import io.reactivex.functions.Function as vo3

private object DisconnectResponseMapper : vo3<DisconnectResponse, Unit> {
    @Suppress("UNUSED_PARAMETER")
    override fun apply(response: DisconnectResponse) {
        // ignore this response
    }
}
