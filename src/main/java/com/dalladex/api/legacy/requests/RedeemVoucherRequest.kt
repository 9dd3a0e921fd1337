/*
 * Request body for redeeming a voucher. cmd defaults to "redeem_coupon", which selects this
 * operation on the shared legacy endpoint.
 */
package com.dalladex.api.legacy.requests

import com.google.gson.annotations.SerializedName

data class RedeemVoucherRequest(
        @field:SerializedName("token")      val token: String,
        @field:SerializedName("code")       val code: String,
        @field:SerializedName("language")   val language: String,
        @field:SerializedName("cmd")        val command: String = "redeem_coupon"
)
