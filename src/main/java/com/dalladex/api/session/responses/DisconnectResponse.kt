package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * Carries only the success flag from the response.
 */
data class DisconnectResponse(
    @SerializedName("success")
    val success: Boolean
)
