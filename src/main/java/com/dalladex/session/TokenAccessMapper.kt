/*
 * Maps an access token to its access token single, for use in a flatMap.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function

internal object TokenAccessMapper : Function<AccessToken, SingleSource<*>> {
    override fun apply(t: AccessToken) = t.accessToken()
}
