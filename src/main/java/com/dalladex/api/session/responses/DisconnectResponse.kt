/*
 * Models a disconnect reply that carries only a success flag.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DisconnectResponse(
    @JsonFieldName("success")
    val success: Boolean
)
