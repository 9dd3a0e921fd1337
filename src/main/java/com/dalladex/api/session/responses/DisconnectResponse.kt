package com.dalladex.api.session.responses

import unnamed.JsonFieldName

/**
 * Carries only the success flag from the response.
 */
data class DisconnectResponse(
    @JsonFieldName("success")
    val success: Boolean
)
