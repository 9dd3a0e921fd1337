/*
 * Holds an access token, a refresh token and a pin, and decodes the access token once as a JWT to
 * read its id and expiry. Validity checks compare that expiry with the current time plus a safety
 * margin, which is longer for stream requests. The accessors turn a missing value into a failing
 * Single instead of returning null.
 */
package com.dalladex.session

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dalladex.api.session.ApiV1Token
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import io.reactivex.rxjava3.core.Single

data class AccessToken(
    val token: String?,
    val refreshToken: String?,
    val pin: String?,
) {

    /**
     * The token is decoded when the object is built. A malformed token is reported as non-fatal
     * and gives null, which leaves the expiry at -1 and the V1 token null.
     */
    private val jwt = token?.let { decodeJWT(it) }

    private val tokenV1 = jwt?.id // V1 token is the id of the decoded jwt
    /**
     * The expiry is -1 when there is no token, it failed to decode, or it has no expiry claim, so
     * tokenValid then returns false.
     */
    val tokenExpiresTS = jwt?.expiresAt?.time ?: -1

    companion object {
        // minimum remaining token validity: 10 minutes for general requests, 5 hours for stream requests
        private const val MIN_TOKEN_VALIDITY_GENERAL_MS = (1000 * 60 * 10).toLong()
        private const val MIN_TOKEN_VALIDITY_STREAM_MS = (1000 * 60 * 60 * 5).toLong()
    }

    fun tokenValid(forStreamRequest: Boolean = false): Boolean {
        val minValidityMS = minValidityMS(forStreamRequest)
        // With the general margin of 600,000 ms, a token expiring in 9 minutes fails and one
        // expiring in 11 minutes passes. Stream requests need more than 18,000,000 ms (5 hours)
        // left.
        return token != null && System.currentTimeMillis() + minValidityMS < tokenExpiresTS
    }

    fun validityLog(forStreamRequest: Boolean = false): String {
        val minValidityMS = minValidityMS(forStreamRequest)
        return "(t=${token != null}, r=${refreshToken != null}, minValidSec:${minValidityMS / 1000}, minUntil=${
            Log.formatLogDateTime(
                System.currentTimeMillis() + minValidityMS
            )
        }, exp=${Log.formatLogDateTime(tokenExpiresTS)})"
    }

    fun accessToken(): Single<String> {
        return token?.let {
            Single.just(it)
        } ?: Single.error(RuntimeException("No access token"))
    }

    fun apiV1Token(): Single<ApiV1Token> {
        return tokenV1?.let { it: String ->
            Single.just(ApiV1Token(it))
        } ?: Single.error(RuntimeException("No V1 token"))
    }

    private fun decodeJWT(token: String): JWT? {
        return try {
            JWT(token)
        } catch (e: DecodeException) {
            ErrorTracker.reportNonFatalException(Exception("Failed to decode access token", e))
            null
        }
    }

    private fun minValidityMS(forStreamRequest: Boolean = false) =
         if (forStreamRequest) MIN_TOKEN_VALIDITY_STREAM_MS else MIN_TOKEN_VALIDITY_GENERAL_MS
}
