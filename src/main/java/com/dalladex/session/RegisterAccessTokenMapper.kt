package com.dalladex.session

import com.dalladex.api.session.responses.AccessTokenResponse
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * After registration, stores the new token and then loads and saves the user with it.
 */
internal class RegisterAccessTokenMapper(
        private val session: DefaultDCHSessionV2
) : Function<AccessTokenResponse, SingleSource<*>> {
    override fun apply(t: AccessTokenResponse): SingleSource<*> {
        // forceTokenUpdate overwrites any stored token so getAndStoreUser runs with the new one.
        session.accessTokenDataSource.persistAccessToken(t, newUser = false, forceTokenUpdate = true)
        return session.getAndStoreUser(t.accessToken)
    }
}
