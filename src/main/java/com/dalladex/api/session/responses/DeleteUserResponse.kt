package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * clientMessageKey is nullable and may be absent even when success is set.
 */
data class DeleteUserResponse(
    @SerializedName("updated")
    val updated: Long,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("client_message_key")
    val clientMessageKey: MessageKey?
)
