/*
 * Maps a single playlist reply via Gson: scalar playlist fields, an optional embedded list of
 * works and optional links holding the trailer stream href.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class PlaylistResponse(
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("_links") val links: Links?,
    @SerializedName("copyright") val copyright: Any?,
    @SerializedName("count") val counts: Counts,
    @SerializedName("description") val description: String,
    @SerializedName("duration_total") val durationTotal: Int,
    @SerializedName("id") val id: String,
    @SerializedName("image_variants") val imageVariants: ImageVariants?,
    @SerializedName("is_free") val isFree: Boolean,
    @property:Deprecated("") @SerializedName("position") val position: Int,
    @SerializedName("short_description") val shortDescription: String,
    @SerializedName("title") val title: String,
    @SerializedName("trailer_title") val trailerTitle: Any?,
    @SerializedName("trailer_url_hd") val trailerUrlHd: String,
    @SerializedName("trailer_url_sd") val trailerUrlSd: String,
    @SerializedName("updated") val updatedSecondsTs: Long
) : ConcertApiDetailItem() {
    data class Embedded(
        @SerializedName("work") val works: List<Work>
    )

    data class Links(
        @SerializedName("streams_trailer") val streamsTrailer: StreamsTrailer?
    )

    data class StreamsTrailer(
        @SerializedName("href") val href: String
    )

    /**
     * Each work carries its own isFree flag and update time, separate from the playlist-level
     * ones.
     */
    data class Work(
        @SerializedName("concert_id") val concertId: String,
        @SerializedName("date") val dates: Dates,
        @SerializedName("id") val id: String,
        @SerializedName("is_free") val isFree: Boolean,
        @SerializedName("updated") val updatedSecondsTs: Long
    )
}
