package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * JSON structure:
 * ```
 *   {"updated": Number, "success": Boolean}
 * ```
 *
 */
data class UpdateResponse(
        @SerializedName("updated")
        val updated: Int?,
        @SerializedName("success")
        val success: Boolean
)
