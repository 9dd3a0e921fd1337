package com.dalladex.session.playbacklogging

import com.google.gson.annotations.SerializedName

/**
 * DTO for uploading Duration logs.
 *
 * @property unixTimestampSeconds - Unix Timestamp of the time the log was created
 * @property deviceVendor         - Vendor of the device the media was played on
 * @property position             - Timestamp of the time in the MediaStream which has been reached
 * @property duration             - Timestamp how long the time in the MediaStream has been played
 * @property productId            - MediaId/Work
 * @property institutionId        - ID of institution
 * @property offline              - True if the media was played offline, otherwise false.
 * @property context              - PlaybackLogContext for the log
 */
data class DurationLog(
    @SerializedName("timestamp") val unixTimestampSeconds: Seconds,
    @SerializedName("device_vendor") val deviceVendor: String,
    @SerializedName("position") val position: Seconds,
    @SerializedName("duration") val duration: Seconds,
    @SerializedName("product_id") val productId: String,
    @SerializedName("institution_id") val institutionId: Int?,
    @SerializedName("offline") val offline: Boolean,
    @SerializedName("context") val context: PlaybackLogContext
)
