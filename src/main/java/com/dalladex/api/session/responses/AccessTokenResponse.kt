/*
 * Holds a token reply that Gson fills from snake_case JSON keys through the aliased SerializedName
 * annotation.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Gson does not enforce Kotlin nullability, so a missing key can leave these non-null properties
 * null.
 */
data class AccessTokenResponse(
    @JsonFieldName("token_type")
    val tokenType: String,
    @JsonFieldName("expires_in")
    val expiresInSeconds: Int,
    @JsonFieldName("pin")
    val pin: String,
    @JsonFieldName("access_token")
    val accessToken: String,
    @JsonFieldName("refresh_token")
    val refreshToken: String
)
