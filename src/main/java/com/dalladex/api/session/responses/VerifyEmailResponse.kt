/*
 * Gson-decoded email-verification reply carrying an update number, the user's ID and verified
 * flag.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

data class VerifyEmailResponse(
        @SerializedName("updated")
        val updated: Int,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("verified")
        val verified: Boolean)
