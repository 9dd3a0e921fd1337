/*
 * Gson maps each JSON key to a nullable property, so missing keys become null, and the Kotlin
 * names can change without changing the wire format.
 */
package com.dalladex.api.log.playbacklogging

import com.google.gson.annotations.SerializedName

data class Item(
        @SerializedName("type")             val type: String?,
        @SerializedName("product_id")       val productId: String?,
        @SerializedName("client_timestamp") val timestampSeconds: Long?,
        @SerializedName("log_timestamp")    val logTimeStampSeconds: Long?,
        @SerializedName("position")         val positionSeconds: Long?,
        @SerializedName("context")          val context: HistoryContext?,
)
