/*
 * Gson maps the season listing JSON onto these classes through the ur8 alias. Entries sit under
 * the _links object's season array, which seasons() reads out.
 */
package com.dalladex.api.concert.responses


import com.google.gson.annotations.SerializedName as ur8

data class SeasonsListResponse(
        @ur8("updated") val updatedSecondsTs: Long,
        @ur8("_links") val links: Links?
) : ConcertApiResponse() {

    /**
     * Gives an empty list when _links or its season array is missing, so callers never get null.
     */
    fun seasons(): List<Season> {
        return links?.seasons ?: emptyList()
    }

    data class Links(@ur8("season") val seasons: List<Season>?)

    data class Season(
            @ur8("href") override val href: String,
            @ur8("updated") override val updatedSecondsTs: Long,
            @ur8("id") override val id: String,
            @ur8("label") val label: String,
            @ur8("count") val counts: Counts,
            @ur8 ("image_variants") val imageVariants: ImageVariants?
    ) : ConcertApiListItem

}
