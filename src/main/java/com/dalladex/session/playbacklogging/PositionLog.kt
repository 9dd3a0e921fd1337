package com.dalladex.session.playbacklogging

import com.google.gson.annotations.SerializedName

/**
 * Serialized with Gson, so the JSON keys come from the annotations and property names can change
 * freely.
 */
data class PositionLog(
    @SerializedName("timestamp") val unixTimestampSeconds: Seconds,
    @SerializedName("position") val position: Seconds,
    @SerializedName("product_id") val productId: String,
    @SerializedName("institution_id") val institutionId: Int?,
    @SerializedName("offline") val offline: Boolean,
    @SerializedName("context") val context: PlaybackLogContext
)
