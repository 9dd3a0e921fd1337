package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class ArtistsListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("chief_conductor") val chiefConductors: List<String>?,
        @SerializedName("highlighted") val highlighted: List<String>?,
        @SerializedName("sorted") val sorted: List<String>?,
        @SerializedName("_links") val links: ArtistsListResponse.Links?
) : ConcertApiResponse() {

    data class Links (
            @SerializedName("artist") val artists: List<ArtistListResponseItem>?
    )

    /**
     * Returns an empty list when the links object or its artist list is absent, so callers never
     * handle null.
     */
    fun artists(): List<ArtistListResponseItem> = links?.artists ?: emptyList()
}
