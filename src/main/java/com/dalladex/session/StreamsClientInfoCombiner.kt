/*
 * Joins a streams response and a client info response into one Pair, as the zip function feeding
 * stream channel selection.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.api.session.responses.StreamsResponse
import io.reactivex.rxjava3.functions.BiFunction

internal object StreamsClientInfoCombiner: BiFunction<StreamsResponse, ClientInfoResponse, Pair<StreamsResponse, ClientInfoResponse>> {
    override fun apply(t1: StreamsResponse, t2: ClientInfoResponse) = Pair(t1, t2)
}
