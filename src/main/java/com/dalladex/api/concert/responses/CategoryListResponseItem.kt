package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Summary entry for a category in a list; counts is required, while image variants may be absent.
 */
data class CategoryListResponseItem(
        @SerializedName("href") override val href: String,
        @SerializedName("updated") override val updatedSecondsTs: Long,
        @SerializedName("id") override val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String,
        @SerializedName("image_variants") val imageVariants: ImageVariants?,
        @SerializedName("count") val counts: Counts
) : ConcertApiListItem
