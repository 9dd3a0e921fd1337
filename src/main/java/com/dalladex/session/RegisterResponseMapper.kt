/*
 * Serves as an RxJava flatMap step: the token response's accessToken goes to the session's
 * getAndStoreUser, whose Single then carries the user down the chain in place of the token
 * response.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.AccessTokenResponse
import com.dalladex.api.session.responses.UserResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** After a registration, loads and stores the new user with the token the back end answered. */
internal class RegisterResponseMapper(
        private val session: DefaultDCHSessionV2
) : Function<AccessTokenResponse, SingleSource<UserResponse>> {
    override fun apply(t: AccessTokenResponse): SingleSource<UserResponse> = session.getAndStoreUser(t.accessToken)
}
