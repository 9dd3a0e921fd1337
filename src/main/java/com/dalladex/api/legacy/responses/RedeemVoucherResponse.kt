/*
 * Gson model of a voucher redemption reply: a success flag and an optional token.
 */
package com.dalladex.api.legacy.responses

import com.google.gson.annotations.SerializedName as c_2

data class RedeemVoucherResponse(
    @c_2("success")
    val success: Boolean,

    @c_2("token")
    val token: String?
)
