package com.dalladex.api.legacy.responses

import com.google.gson.annotations.SerializedName

/**
 * Response to a voucher redemption; token is nullable, so a failed redemption can come back
 * without one.
 */
data class RedeemVoucherResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("token")
    val token: String?
)
