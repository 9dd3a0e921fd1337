/*
 * Stamps an event name and category onto the base log's JSON and posts it, discarding the response
 * so callers only observe completion or error.
 */
package com.dalladex.api.log.usagelogs

import com.dalladex.api.log.UsageLogServiceEndpoints
import com.dalladex.api.util.ApiHelper
import io.reactivex.rxjava3.core.Single

class UsageLog(
    val base: BaseUsageLog,
    val endpoint: UsageLogServiceEndpoints,
    val name: String,
    val category: String
) {
    fun send(): Single<Unit> {
        // Mutates base.json itself, so every send through the same base overwrites these two keys.
        base.json.addProperty("event_name", name)
        base.json.addProperty("event_category", category)
        val body = ApiHelper.toRequestBodyJson(base.json)
        // the response body is not needed
        return endpoint.sendUsageLog(body).map { }
    }
}
