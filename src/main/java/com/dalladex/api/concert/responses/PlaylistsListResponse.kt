package com.dalladex.api.concert.responses


import com.google.gson.annotations.SerializedName

data class PlaylistsListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: Links?
) : ConcertApiResponse(true) {

    /**
     * A missing "_links" object or a missing "playlist" array both give an empty list, so callers
     * never handle null.
     */
    fun playlists(): List<Playlist> {
        return links?.playlists ?: emptyList()
    }

    /**
     * The list is nullable because the server may omit the "playlist" key entirely.
     */
    data class Links(@SerializedName("playlist") val playlists: List<Playlist>?)

    data class Playlist(
            @SerializedName("href") override val href: String,
            @SerializedName("updated") override val updatedSecondsTs: Long,
            @SerializedName("id") override val id: String,
            @SerializedName("title") val title: String,
            @SerializedName("count") val counts: Counts,
            @SerializedName("is_free") val isFree: Boolean,
            @SerializedName ("image_variants") val imageVariants: ImageVariants?
    ) : ConcertApiListItem

}
