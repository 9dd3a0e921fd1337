/*
 * Error handler for V1 API requests that retries once with a fresh token when the token has
 * expired. Any other error, or an expired token while refresh is disabled, passes on unchanged as
 * an error single.
 */
package com.dalladex.session

import com.dalladex.api.session.TokenExpired
import com.dalladex.util.Log
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class V1TokenErrorMapper(
        private val disableRefresh: Boolean,
        private val session: DefaultDCHSessionV2,
        private val requestWithToken: (String) -> SingleSource<*>

): Function<Throwable, SingleSource<*>> {

    override fun apply(t: Throwable): SingleSource<*> {
        // if token expired => refresh the token and run the request again with the new one
        return when {
            // Both checks must hold: a TokenExpired with disableRefresh true falls to the else
            // branch and fails.
            t is TokenExpired && !disableRefresh -> {
                Log.d("API response: V1 token expired => Refresh token, run request again")
                // forceRefresh makes it fetch a new token instead of reusing the expired persisted
                // one; errors from this refresh or from the repeated request reach the subscriber
                // directly, with no second retry here.
                return session.accessTokenDataSource.getTokenFromPersistenceOrFetch(session.applicationContext, forceRefresh = true)
                        .doOnSuccess(V1RetryTokenLogConsumer)
                        .flatMap(V1RetryTokenApiV1Mapper)
                        .flatMap(requestWithToken)
            }
            else -> {
                Log.d("Other error, abort V1 request and return error single")
                // The original throwable is passed on unchanged, so the caller sees the same error
                // type.
                Single.error<Unit>(t)
            }
        }
    }
}
