package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * The "updated" value is named as a timestamp in seconds, not milliseconds.
 */
data class HomeResponse(
    @SerializedName("_links")
    val links: Links?,
    @SerializedName("updated")
    val updatedSecondsTs: Long
) : ConcertApiResponse() {

    /**
     * Each accessor maps both a missing "_links" object and a missing or null list inside it to an
     * empty list, so callers never handle null and cannot tell absence from an empty section.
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
     * Every list is nullable because the payload may omit any section; read them through the outer
     * accessors rather than directly.
     */
    data class Links(
        @SerializedName("concerts_live")
        val concertsLive: List<ConcertsListResponse.Concert>?,
        @SerializedName("free_content")
        val freeContent: List<MixedContent>?,
        @SerializedName("playlist")
        val playlists: List<PlaylistsListResponse.Playlist>?,
        @SerializedName("recent_content")
        val recentContent: List<MixedContent>?,
        @SerializedName("uhd_concerts")
        val uhdConcerts: List<UhdConcert>?
    )

    data class UhdConcert(
        @SerializedName("date")
        val dates: ConcertDates,
        @SerializedName("href")
        val href: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image_variants")
        val imageVariants: ImageVariants?,
        @SerializedName("is_free")
        val isFree: Boolean,
        @SerializedName("title")
        val title: String,
        @SerializedName("updated")
        val updatedSecondsTs: Long
    )

    /**
     * The position field is carried as sent; this class does not sort by it.
     */
    data class MixedContent(
        @SerializedName("date")
        val dates: Dates,
        @SerializedName("href")
        override val href: String,
        @SerializedName("id")
        override val id: String,
        @SerializedName("image_variants")
        val imageVariants: ImageVariants?,
        @SerializedName("is_free")
        val isFree: Boolean,
        @SerializedName("position")
        val position: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("updated")
        override val updatedSecondsTs: Long,
        @SerializedName("year_of_release")
        val yearOfRelease: Int
    ): ConcertApiListItem
}
