/*
 * Gson model of a token refresh reply carrying the new refresh token with its "expires" and
 * "updated" values.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
        @SerializedName("updated")
        val updated: Long,
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("expires")
        val expires: Long
)
