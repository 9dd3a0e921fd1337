/*
 * Gson model of an activation mail resend reply holding only a success flag.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class ResendActivationMailResponse(
        @SerializedName("success")
        val success: Boolean
)
