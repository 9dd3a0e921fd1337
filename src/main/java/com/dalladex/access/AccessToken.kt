package com.dalladex.access

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dalladex.api.session.ApiV1Token
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import io.reactivex.Single

/**
 * Oauth2 access token information.
 */
data class AccessToken(
    /** The access token as String. */
    val token: String?,
    /** An optional refresh token to renew the access token. */
    val refreshToken: String?,
    /** An optional pin. */
    val pin: String?
) {
    /** The JWT id (jti claim); only set if the token decodes as a JWT. */
    private val tokenV1: String?

    /** Expiration time for the token in UNIX Timestamp milliseconds, or -1 when the token is missing or invalid. */
    val tokenExpiresTS: Long

    init {
        // A token that is absent or fails to decode leaves both derived fields unset, so
        // tokenExpiresTS falls back to -1 and the token never counts as valid.
        val decoded = token?.let { decodeJWT(it) }
        tokenV1 = decoded?.id
        tokenExpiresTS = decoded?.expiresAt?.time ?: -1
    }

    private fun decodeJWT(token: String): JWT? {
        return try {
            JWT(token)
        } catch (e: DecodeException) {
            // A malformed token is reported rather than thrown, so constructing an AccessToken
            // never fails on bad input.
            ErrorTracker.reportNonFatalException(Exception("Failed to decode access token", e))
            null
        }
    }

    private fun minValidityMS(forStreaming: Boolean = false): Long = if (forStreaming) {
        MIN_TOKEN_VALIDITY_STREAM_MS
    } else {
        MIN_TOKEN_VALIDITY_GENERAL_MS
    }

    /** @return the full access token. */
    fun accessToken(): Single<String> {
        return token
            ?.let {
                return@let Single.just(it)
            }
            ?: Single.error(RuntimeException("No access token"))
    }

    /**
     * Fails when the access token did not decode as a JWT, even if a token string is present.
     */
    fun apiV1Token(): Single<ApiV1Token> {
        return tokenV1
            ?.let { Single.just(ApiV1Token(it)) }
            ?: Single.error(RuntimeException("No V1 token"))
    }

    /** @return true if a token is present and within its validity period. */
    fun tokenValid(forStreaming: Boolean = false): Boolean {
        val minValidityMS = minValidityMS(forStreaming)
        // The token must outlive now plus the margin, e.g. one expiring in 2 hours passes for
        // general use (10 min) but fails for streaming (5 hours).
        return token != null && System.currentTimeMillis() + minValidityMS < tokenExpiresTS
    }

    /** For debugging purposes. */
    fun validityLog(forStreaming: Boolean = false): String {
        val minValidityMS = minValidityMS(forStreaming)

        return "(t=" +
                (token != null).toString() +
                ", r=" +
                (refreshToken != null).toString() +
                ", minValidSec:" +
                (minValidityMS / 1000L).toString() +
                ", minUntil=" +
                Log.formatLogDateTime(System.currentTimeMillis() + minValidityMS) +
                ", exp=" +
                Log.formatLogDateTime(tokenExpiresTS) +
                ")"
    }

    companion object {
        private const val MIN_TOKEN_VALIDITY_GENERAL_MS = 10 * 60 * 1000L // 10 min
        /**
         * Streaming needs a far longer margin than general calls.
         */
        private const val MIN_TOKEN_VALIDITY_STREAM_MS = 5 * 60 * 60 * 1000L // 5 hours for streaming.
    }
}
