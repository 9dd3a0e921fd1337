/*
 * Models an epoch-listing JSON response that Gson fills through the SerializedName keys. The epoch
 * entries sit nested under "_links" then "epoch", and epochs() lifts them out of that nesting.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class EpochsListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: Links?
) : ConcertApiResponse() {
    /**
     * Returns an empty list when either links or its epoch array is absent, so callers never deal
     * with null.
     */
    fun epochs(): List<Epoch> = links?.epochs ?: emptyList()

    data class Links(
            @SerializedName("epoch") val epochs: List<Epoch>?
    )

    data class Epoch(
            @SerializedName("href") override val href: String,
            @SerializedName("updated") override val updatedSecondsTs: Long,
            @SerializedName("id") override val id: String,
            @SerializedName("name") val name: String,
            @SerializedName("count") val counts: Counts,
            @SerializedName("image_variants") val imageVariants: ImageVariants?
    ) : ConcertApiListItem
}
