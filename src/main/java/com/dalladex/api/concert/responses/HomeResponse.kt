/*
 * Gson maps a home payload onto this response: an optional set of link lists plus an update
 * timestamp in seconds. Each accessor unwraps both the nullable Links object and the chosen
 * nullable list, returning an empty list instead of null. The uhdConcerts list has no accessor.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class HomeResponse(
    @ur8("_links")
    val links: Links?,
    @ur8("updated")
    val updatedSecondsTs: Long
) : ConcertApiResponse() {

    /**
     * The Elvis operator covers both a missing _links object and a missing free_content array, so
     * either case yields emptyList().
     */
    fun freeContent(): List<MixedContent> {
        return links?.freeContent ?: emptyList()
    }

    fun recentContent(): List<MixedContent> {
        return links?.recentContent ?: emptyList()
    }

    fun concertsLive(): List<ConcertsListResponse.Concert> {
        return links?.concertsLive ?: emptyList()
    }

    fun playlists(): List<PlaylistsListResponse.Playlist> {
        return links?.playlists ?: emptyList()
    }

    /**
     * Every list is nullable because any key may be absent from the JSON. The playlists property
     * reads the singular "playlist" key.
     */
    data class Links(
        @ur8("concerts_live")
        val concertsLive: List<ConcertsListResponse.Concert>?,
        @ur8("free_content")
        val freeContent: List<MixedContent>?,
        @ur8("playlist")
        val playlists: List<PlaylistsListResponse.Playlist>?,
        @ur8("recent_content")
        val recentContent: List<MixedContent>?,
        @ur8("uhd_concerts")
        val uhdConcerts: List<UhdConcert>?
    )

    data class UhdConcert(
        @ur8("date")
        val dates: ConcertDates,
        @ur8("href")
        val href: String,
        @ur8("id")
        val id: String,
        @ur8("image_variants")
        val imageVariants: ImageVariants?,
        @ur8("is_free")
        val isFree: Boolean,
        @ur8("title")
        val title: String,
        @ur8("updated")
        val updatedSecondsTs: Long
    )

    /**
     * Overriding href, id and updatedSecondsTs lets these items be handled through the
     * ConcertApiListItem interface.
     */
    data class MixedContent(
        @ur8("date")
        val dates: Dates,
        @ur8("href")
        override val href: String,
        @ur8("id")
        override val id: String,
        @ur8("image_variants")
        val imageVariants: ImageVariants?,
        @ur8("is_free")
        val isFree: Boolean,
        @ur8("position")
        val position: Int,
        @ur8("title")
        val title: String,
        @ur8("type")
        val type: String,
        @ur8("updated")
        override val updatedSecondsTs: Long,
        @ur8("year_of_release")
        val yearOfRelease: Int
    ): ConcertApiListItem
}
