/*
 * Handles a successful season brochure preference update by logging the requested order flag; the
 * response itself is never inspected.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UpdateResponse
import com.dalladex.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal class SeasonBrochureUpdateSuccessConsumer(
    private val order: Boolean
) : Consumer<UpdateResponse> {
    override fun accept(t: UpdateResponse) {
        Log.d("updateSeasonBrochurePreference:$order successful")
    }
}
