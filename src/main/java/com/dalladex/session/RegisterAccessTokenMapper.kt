package com.dalladex.session

import com.dalladex.api.session.responses.AccessTokenResponse
import io.reactivex.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * After registration, stores the new token and then loads and saves the user with it.
 */
internal class RegisterAccessTokenMapper(
        private val session: DefaultDCHSessionV2
) : Function<AccessTokenResponse, SingleSource<*>> {
    override fun apply(t: AccessTokenResponse): SingleSource<*> {
        // The new token overwrites any stored one so getAndStoreUser runs with it.
        session.accessTokenDataSource.persistAccessToken(t, false, true)
        return session.getAndStoreUser(t.accessToken)
    }
}
