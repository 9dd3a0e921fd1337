/*
 * Wraps an access token's apiV1Token call as an RxJava mapping function that returns the token
 * source.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import com.dalladex.access.ApiV1Token
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function as Mapper

internal object ApiV1TokenMapper : Mapper<AccessToken, SingleSource<ApiV1Token>> {
	override fun apply(t: AccessToken) = t.apiV1Token()
}
