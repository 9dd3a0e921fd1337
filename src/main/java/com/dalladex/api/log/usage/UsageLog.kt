/*
 * Posts a BaseUsageLog's JSON with an event name and category through the given endpoint on the IO
 * dispatcher, returning a Result instead of throwing.
 */
package com.dalladex.api.log.usage

import com.dalladex.api.util.ApiHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UsageLog(
    val base: BaseUsageLog,
    val endpoint: UsageLogServiceEndpoints,
    val name: String,
    val category: String
) {

    suspend fun send(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // These are added at send time, so they overwrite any earlier values for these keys.
            base.json.addProperty("event_name", name)
            base.json.addProperty("event_category", category)

            val body = ApiHelper.toRequestBodyJson(base.json)
            try {
                endpoint.sendUsageLog(body)
                Result.success(Unit)
            } catch (e: Throwable) {
                // Rethrown so coroutine cancellation still propagates rather than reading as a
                // failed send.
                if (e is CancellationException) {
                    throw e
                } else {
                    Result.failure(e)
                }
            }
        }
    }

}
