/*
 * Maps a refreshed access token to its API v1 token for retrying a request.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object V1RetryTokenApiV1Mapper: Function<AccessToken, SingleSource<*>> {
    override fun apply(t: AccessToken): SingleSource<*> = t.apiV1Token()
}
