/*
 * Models a device info reply in which every property is nullable, so Gson leaves any key missing
 * from the JSON as null.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Callers must null-check each property, token and tokenId included.
 */
data class DeviceInfoResponse(
    @JsonFieldName("token")
    val token: String?,
    @JsonFieldName("token_id")
    val tokenId: String?,
    @JsonFieldName("device_vendor")
    val deviceVendor: String?,
    @JsonFieldName("device_model")
    val deviceModel: String?,
    @JsonFieldName("app_id")
    val appId: String?,
    @JsonFieldName("app_version")
    val appVersion: String?,
    @JsonFieldName("app_distributor")
    val appDistributor: String?,
    @JsonFieldName("affiliate")
    val affiliate: String?
)
