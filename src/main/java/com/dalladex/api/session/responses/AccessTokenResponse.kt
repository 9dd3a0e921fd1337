package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * Field names follow the JSON keys in the annotations; expiresInSeconds is a lifetime in seconds,
 * not an absolute expiry time.
 */
data class AccessTokenResponse(
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresInSeconds: Int,
    @SerializedName("pin")
    val pin: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String
)
