/*
 * Request body for validating an in-app purchase receipt. receipt_data is embedded as raw JSON,
 * and cmd defaults to "validate_iap", which selects the operation.
 */
package com.dalladex.api.legacy.requests

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ValidateIAPRequest(

        @field:SerializedName("token")        val token: String,

        @field:SerializedName("store")        val store: String,

        @field:SerializedName("receipt_data") val receiptData: JsonElement,

        @field:SerializedName("cmd")          val command: String = "validate_iap"
)
