/*
 * Rx mapping function that turns an AccessToken into the source its accessToken() returns.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import io.reactivex.SingleSource as iz8
import io.reactivex.functions.Function as vo3

private object AccessTokenMapper : vo3<AccessToken, iz8<*>> {
    override fun apply(input: AccessToken): iz8<*> = input.accessToken()
}
