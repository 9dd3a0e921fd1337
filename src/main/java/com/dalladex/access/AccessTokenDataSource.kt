/*
 * Declares the token operations other access components use: reading a stored token, fetching and
 * persisting a new one, and running a block with a token.
 */
package com.dalladex.access

import android.content.Context
import com.dalladex.api.session.responses.AccessTokenResponse
import io.reactivex.Single

/**
 * Outlines the functions that the token provider offers to other access-related components.
 */
interface AccessTokenDataSource {
    /**
     * forStreaming matches the flag of AccessToken.tokenValid, which raises the required remaining
     * validity from ten minutes to five hours.
     */
    fun getTokenFromPersistenceOrFetch(
        context: Context,
        forStreaming: Boolean = false,
        forceRefresh: Boolean = false,
        clearIfExpired: Boolean = false
    ): Single<AccessToken>

    fun fetchNewTokenAndPersist(): Single<AccessToken>

    /**
     * The returned AccessToken derives its expiry by decoding the token as a JWT, getting -1 if
     * decoding fails.
     */
    fun persistAccessToken(
        accessTokenResponse: AccessTokenResponse,
        pinCanBeRemoved: Boolean,
        refreshTokenCanBeRemoved: Boolean
    ): AccessToken

    /**
     * Returns null instead of a Single error.
     */
    fun getTokenFromPersistence(): AccessToken?
    suspend fun <T> withTokenOrLogout(
        context: Context,
        isStream: Boolean = false,
        block: suspend (token: String) -> Result<T>
    ): Result<T>
}
