/*
 * Models a user deletion reply; clientMessageKey is nullable, so a reply may carry no message key.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DeleteUserResponse(
    @JsonFieldName("updated")
    val updated: Long,
    @JsonFieldName("success")
    val success: Boolean,
    @JsonFieldName("client_message_key")
    val clientMessageKey: MessageKey?
)
