/*
 * Holds a Gson-mapped artist list response: an update time in seconds, optional string lists, and
 * artist items nested under the links object.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class ArtistsListResponse(
        @ur8("updated") val updatedSecondsTs: Long,
        @ur8("chief_conductor") val chiefConductors: List<String>?,
        @ur8("highlighted") val highlighted: List<String>?,
        @ur8("sorted") val sorted: List<String>?,
        @ur8("_links") val links: ArtistsListResponse.Links?
) : ConcertApiResponse() {

    data class Links (
            @ur8("artist") val artists: List<ArtistListResponseItem>?
    )

    /**
     * Returns an empty list when either links or its artist array is absent, so callers never see
     * null.
     */
    fun artists(): List<ArtistListResponseItem> = links?.artists ?: emptyList()
}
