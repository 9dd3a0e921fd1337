package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Full category detail; unlike the list item it carries an optional description and no href.
 */
data class CategoryResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("type") val type: String,
        @SerializedName("description") val description: String?,
        @SerializedName("image_variants") val imageVariants: ImageVariants?,
        @SerializedName("count") val counts: Counts
) : ConcertApiDetailItem()
