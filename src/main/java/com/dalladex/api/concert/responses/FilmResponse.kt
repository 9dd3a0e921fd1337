/*
 * Describes a film detail payload for Gson, mapping each JSON key to a property through
 * SerializedName. Nested Date and Links classes mirror nested JSON objects: Links carries the
 * artist and category lists and the stream and trailer link objects. The artists() and
 * categories() helpers turn the optional links into plain lists, so callers never handle null.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Subclasses ConcertApiDetailItem, so a film can be passed wherever that base type is accepted.
 */
data class FilmResponse(
    @SerializedName("_links")
    val links: Links?,
    @SerializedName("audio_formats")
    val audioFormats: AudioFormats?,
    @SerializedName("blocked_in")
    val blockedIn: List<String>?,
    @SerializedName("caption")
    val caption: String,
    @SerializedName("copyright")
    val copyright: String,
    @SerializedName("credits")
    val credits: String,
    @SerializedName("cuepoints")
    val cuePoints: List<CuePointResponseItem>?,
    @SerializedName("date")
    val date: Date,
    @SerializedName("description")
    val description: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("hdr_formats")
    val hdrFormats: List<String>?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_variants")
    val imageVariants: ImageVariants?,
    @SerializedName("is_free")
    val isFree: Boolean,
    @SerializedName("max_resolution")
    val maxResolution: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("poster")
    val poster: String,
    @SerializedName("short_description")
    val shortDescription: String,
    @SerializedName("tiny_description")
    val tinyDescription: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("trailer_url_hd")
    val trailerUrlHd: String,
    @SerializedName("trailer_url_sd")
    val trailerUrlSd: String,
    @SerializedName("updated")
    val updatedSecondsTs: Long,
    @SerializedName("year_of_release")
    val yearOfRelease: Int
) : ConcertApiDetailItem() {

    fun artists(): List<ArtistListResponseItem> {
        // Null on either level gives an empty list: if "_links" is present but has no "artist"
        // key, the result is emptyList().
        return links?.artists ?: emptyList()
    }

    // Follows the same null handling as artists(), applied to the "category" list.
    fun categories(): List<CategoryListResponseItem> {
        return links?.categories ?: emptyList()
    }

    // Holds the single "published" value nested under the "date" key.
    data class Date(
        @SerializedName("published")
        val publishedSecondsTs: Long
    )

    // Every property is nullable, so keys missing from "_links" leave null rather than a default.
    data class Links(
        @SerializedName("artist")
        val artists: List<ArtistListResponseItem>?,
        @SerializedName("category")
        val categories: List<CategoryListResponseItem>?,
        @SerializedName("streams")
        val streams: Streams?,
        @SerializedName("streams_trailer")
        val streamsTrailer: StreamsTrailer?
    ) {
        /**
         * Keeps only the "href" of the "streams" object.
         */
        data class Streams(
            @SerializedName("href")
            val href: String
        )

        /**
         * Keeps only the "href" of the "streams_trailer" object, shaped like Streams but kept as a
         * distinct type.
         */
        data class StreamsTrailer(
            @SerializedName("href")
            val href: String
        )
    }

}
