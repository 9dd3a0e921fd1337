package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * All "SecondsTs" fields are timestamps in seconds, not milliseconds; starts and ends bound the
 * season.
 */
data class SeasonResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("id") val id: String,
        @SerializedName("label") val label: String,
        @SerializedName("starts") val startsSecondsTs: Long,
        @SerializedName("ends") val endsSecondsTs: Long,
        @SerializedName("description") val description: String?,
        @SerializedName("image_variants") val imageVariants: ImageVariants?,
        @SerializedName("count") val counts: Counts
) : ConcertApiDetailItem()
