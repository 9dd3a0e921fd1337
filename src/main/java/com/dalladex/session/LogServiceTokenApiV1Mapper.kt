/*
 * Maps an access token to its API v1 token single, for use in a flatMap.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object LogServiceTokenApiV1Mapper: Function<AccessToken, SingleSource<*>> {
    override fun apply(t: AccessToken): SingleSource<*> = t.apiV1Token()
}
