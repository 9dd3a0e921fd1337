/*
 * Gson model of a registration start reply: an integer "updated" value and a success flag.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class RegistrationStartResponse(
        @SerializedName("updated")
        val updated: Int,
        @SerializedName("success")
        val success: Boolean
)
