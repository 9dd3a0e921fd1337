package com.dalladex.api.session.responses

import unnamed.SerializedName

/**
 * Here updated is an Int, unlike the Long used in the other responses.
 */
data class RegistrationStartResponse(
        @SerializedName("updated")
        val updated: Int,
        @SerializedName("success")
        val success: Boolean
)
