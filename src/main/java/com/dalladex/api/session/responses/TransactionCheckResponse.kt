package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * JSON structure:
 *
 *   {
 *    "success": Boolean,
 *   }
 *
 */
data class TransactionCheckResponse(
    @SerializedName("success")
    val isTransactionProcessed: Boolean
)
