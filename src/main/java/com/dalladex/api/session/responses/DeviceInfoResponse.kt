package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the response deserializes as null rather than
 * failing.
 */
data class DeviceInfoResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("token_id")
    val tokenId: String?,
    @SerializedName("device_vendor")
    val deviceVendor: String?,
    @SerializedName("device_model")
    val deviceModel: String?,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("app_version")
    val appVersion: String?,
    @SerializedName("app_distributor")
    val appDistributor: String?,
    @SerializedName("affiliate")
    val affiliate: String?
)
