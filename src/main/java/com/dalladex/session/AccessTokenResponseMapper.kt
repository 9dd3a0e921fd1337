package com.dalladex.session

import com.dalladex.api.session.responses.AccessTokenResponse
import io.reactivex.SingleSource as iz8
import io.reactivex.functions.Function as vo3

/**
 * Persists the access token, loads and stores the user and fetches the favorites;
 * returns the user even if fetching the favorites fails
 */
private class AccessTokenResponseMapper(private val session: DefaultDCHSessionV2)
    : vo3<AccessTokenResponse, iz8<*>> {

    override fun apply(response: AccessTokenResponse): iz8<*> {
        // reset the verification to false as the user has been logged in
        session.sessionManager.setEmailVerificationPending(false)
        // The token is persisted before the user is fetched, so later calls in this chain run with
        // the new token.
        session.accessTokenDataSource.persistAccessToken(response, false, true)
        session.adjustTracker.ifEnabledTrackLogin()

        val authenticatedAccessToken = response.accessToken
        // The favorites are fetched only after the user is stored; a favorites failure still
        // yields the user response.
        return session.getAndStoreUser(authenticatedAccessToken).flatMap { userResponse ->
            session.getAndPersistFavorites(authenticatedAccessToken)
                    .map { userResponse }
                    .onErrorReturn {
                        // keep the user response even if persisting the favorites failed
                        userResponse
                    }
        }
    }
}
