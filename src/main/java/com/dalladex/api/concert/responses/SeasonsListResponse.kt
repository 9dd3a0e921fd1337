package com.dalladex.api.concert.responses


import com.google.gson.annotations.SerializedName

data class SeasonsListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: Links?
) : ConcertApiResponse() {

    /**
     * Both a null links object and a null seasons list collapse to an empty list rather than null.
     */
    fun seasons(): List<Season> {
        return links?.seasons ?: emptyList()
    }

    /**
     * The JSON key is the singular "season" even though it holds the whole array.
     */
    data class Links(@SerializedName("season") val seasons: List<Season>?)

    data class Season(
            @SerializedName("href") override val href: String,
            @SerializedName("updated") override val updatedSecondsTs: Long,
            @SerializedName("id") override val id: String,
            @SerializedName("label") val label: String,
            @SerializedName("count") val counts: Counts,
            @SerializedName ("image_variants") val imageVariants: ImageVariants?
    ) : ConcertApiListItem

}
