/*
 * Gson model of a new-password request reply holding only a success flag.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class RequestNewPasswordResponse(
        @SerializedName("success")
        val success: Boolean
)
