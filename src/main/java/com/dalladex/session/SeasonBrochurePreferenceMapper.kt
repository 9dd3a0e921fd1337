/*
 * Rx mapping function that, after a season brochure update, stores the chosen preference and
 * refetches the user.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UpdateResponse
import io.reactivex.SingleSource as iz8
import io.reactivex.functions.Function as vo3

internal class SeasonBrochurePreferenceMapper(private val session: DefaultDCHSessionV2,
                                             private val order: Boolean,
                                             private val accessToken: String)
    : vo3<UpdateResponse, iz8<UpdateResponse>> {
    override fun apply(res: UpdateResponse): iz8<UpdateResponse> {
        // Stored before the fetch; if the fetch fails, onErrorReturn still emits res, so the
        // caller always gets the update response.
        session.sessionManager.setSeasonBrochurePreference(order)
        // fetch the user that will persist the user and return the response afterwards
        return session.getAndStoreUser(accessToken, false)
            .map { res }
            .onErrorReturn { res }
    }
}
