/*
 * Gson maps the playlist listing JSON onto these classes through the ur8 alias. Entries sit under
 * the _links object's playlist array, and playlists() reads them out.
 */
package com.dalladex.api.concert.responses


import com.google.gson.annotations.SerializedName as ur8

data class PlaylistsListResponse(
        @ur8("updated") val updatedSecondsTs: Long,
        @ur8("_links") val links: Links?
) : ConcertApiResponse(true) {

    /**
     * Gives an empty list when either _links or its playlist array is missing, so callers never
     * get null.
     */
    fun playlists(): List<Playlist> {
        return links?.playlists ?: emptyList()
    }

    data class Links(@ur8("playlist") val playlists: List<Playlist>?)

    /**
     * Supplies the href, updated and id overrides required by ConcertApiListItem; image_variants
     * may be absent.
     */
    data class Playlist(
            @ur8("href") override val href: String,
            @ur8("updated") override val updatedSecondsTs: Long,
            @ur8("id") override val id: String,
            @ur8("title") val title: String,
            @ur8("count") val counts: Counts,
            @ur8("is_free") val isFree: Boolean,
            @ur8 ("image_variants") val imageVariants: ImageVariants?
    ) : ConcertApiListItem

}
