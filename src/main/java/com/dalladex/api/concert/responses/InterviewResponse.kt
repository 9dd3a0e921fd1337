/*
 * Gson maps a concert-API interview item onto these data classes, with nested types for the
 * "_links" block and for concerts it refers to. The three accessor functions at the end turn
 * optional link lists into lists that are never null, so callers need no null checks.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class InterviewResponse(
    @SerializedName("_links")
    val links: Links?,
    @SerializedName("audio_formats")
    val audioFormats: AudioFormats?,
    @SerializedName("blocked_in")
    val blockedIn: List<String>?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("copyright")
    val copyright: String?,
    @SerializedName("cuepoints")
    val cuePoints: List<CuePointResponseItem>?,
    @SerializedName("date")
    val dates: Dates,
    @SerializedName("description")
    val description: String?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("duration_total")
    val durationTotal: Int,
    @SerializedName("hdr_formats")
    val hdrFormats: List<String>?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_variants")
    val imageVariants: ImageVariants?,
    @SerializedName("is_free")
    val isFree: Boolean,
    @SerializedName("is_highlight")
    val isHighlight: Boolean,
    @SerializedName("max_resolution")
    val maxResolution: String,
    @SerializedName("short_description")
    val shortDescription: String,
    @SerializedName("short_title")
    val shortTitle: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("transcript")
    val transcript: String?,
    @SerializedName("updated")
    val updatedSecondsTs: Long
) : ConcertApiResponse() {


    /**
     * Each link list is nullable except concerts. The whole Links object is nullable too, which is
     * why the accessors below guard with ?. as well as ?: .
     */
    data class Links(
        @SerializedName("artist")
        val artists: List<ArtistListResponseItem>?,
        @SerializedName("category")
        val categories: List<CategoryListResponseItem>?,
        @SerializedName("concert")
        val concerts: List<Concert>,
        @SerializedName("streams")
        val streams: Streams?
    )

    /**
     * Holds only an href. No accessor below exposes it, so it is read through links?.streams.
     */
    data class Streams(
        @SerializedName("href")
        val href: String
    )

    /**
     * A short concert record carried inside the interview's links. Its date uses ConcertDates, not
     * the top-level Dates type.
     */
    data class Concert(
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

    // LINK RESPONSES
    fun artists(): List<ArtistListResponseItem> = links?.artists ?: emptyList()

    /**
     * Returns an empty list when links or its category list is null. For example, a "_links"
     * object with no "category" key gives emptyList().
     */
    fun categories(): List<CategoryListResponseItem> = links?.categories ?: emptyList()

    /**
     * The concerts field is declared non-null, so the ?: here covers the case where links itself
     * is null.
     */
    fun concerts(): List<Concert> = links?.concerts ?: emptyList()

}
