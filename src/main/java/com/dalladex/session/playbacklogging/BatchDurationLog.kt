/*
 * Holds one batch of playback duration log entries for Gson; the device and default fields get
 * snake_case keys, while offline and batch keep their property names.
 */
package com.dalladex.session.playbacklogging

import com.google.gson.JsonObject as DurationLogItem
import com.google.gson.annotations.SerializedName as ur8

data class BatchDurationLog(
    @ur8("device_vendor")
    val deviceVendor: String,
    @ur8("institution_id")
    val defaultInstitutionId: Int?,
    @ur8("product_id")
    val defaultProductId: String?,
    val offline: Boolean,
    val batch: List<DurationLogItem>
)
