/*
 * Holds one epoch entry read by Gson, which can be used as a ConcertApiDetailItem.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Only description and imageVariants may be null, and the JSON key count fills counts.
 */
data class EpochResponse(
        @SerializedName("updated")
        val updatedSecondsTs: Long,
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String?,
        @SerializedName("image_variants")
        val imageVariants: ImageVariants?,
        @SerializedName("count")
        val counts: Counts
) : ConcertApiDetailItem()
