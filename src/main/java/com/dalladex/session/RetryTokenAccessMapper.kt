/*
 * Maps an access token to its access token single when retrying a request.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object RetryTokenAccessMapper : Function<AccessToken, SingleSource<*>> {
    override fun apply(t: AccessToken) = t.accessToken()
}
