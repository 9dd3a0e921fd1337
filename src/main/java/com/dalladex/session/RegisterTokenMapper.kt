/*
 * Maps an access token to its access token single, for a registration flatMap.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object RegisterTokenMapper : Function<AccessToken, SingleSource<*>> {
    override fun apply(t: AccessToken) = t.accessToken()
}
