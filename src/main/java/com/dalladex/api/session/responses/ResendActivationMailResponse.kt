package com.dalladex.api.session.responses

import unnamed.SerializedName

/**
 * Only success is mapped; a missing key parses as false.
 */
data class ResendActivationMailResponse(
        @SerializedName("success")
        val success: Boolean
)
