/*
 * Gson turns a concert detail JSON object into this tree of data classes. The
 * @field:SerializedName annotations tie each JSON key to a Kotlin property with a different name,
 * such as "_embedded" to embedded and "date" to dates. The nested classes follow the nesting of
 * the payload: the concert has links and embedded works and interviews, and each work has its own
 * links. The list accessors on ConcertResponse and Work return an empty list when a links object
 * or one of its lists is absent, so callers need no null checks.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties are keys that the payload may omit or send as null. Non-null properties are
 * expected in every response, and a change to either group changes what callers must check.
 */
data class ConcertResponse(
    @field:SerializedName("_embedded") val embedded: Embedded?,
    @field:SerializedName("_links") val links: Links?,
    @field:SerializedName("additional_broadcasts") val additionalBroadcasts: List<AdditionalBroadcast>?,
    @field:SerializedName("artist_biographies") val artistBiographies: String,
    @field:SerializedName("audio_formats") val audioFormats: AudioFormats?,
    @field:SerializedName("copyright") val copyright: String?,
    @field:SerializedName("date") val dates: ConcertDates,
    @field:SerializedName("duration_total") val durationTotal: Int,
    @field:SerializedName("event_title") val eventTitle: String?,
    @field:SerializedName("hdr_formats") val hdrFormats: List<String>?,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("image_variants") val imageVariants: ImageVariants?,
    @field:SerializedName("is_free") val isFree: Boolean,
    @field:SerializedName("is_pre_recorded") val isPrerecorded: Boolean,
    @field:SerializedName("max_resolution") val maxResolution: String,
    @field:SerializedName("programme") val programme: String,
    @field:SerializedName("short_description") val shortDescription: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("trailer_url_hd") val trailerUrlHd: String,
    @field:SerializedName("trailer_url_sd") val trailerUrlSd: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("updated") val updatedSecondsTs: Long,
    @field:SerializedName("works_introduction") val worksIntroduction: String,
) : ConcertApiDetailItem() {

    // If links is null or its "artist" key is absent, the safe call gives null and orEmpty turns
    // it into emptyList(). The other three accessors below work the same way.
    fun artists(): List<ArtistListResponseItem> = links?.artists.orEmpty()
    fun categories(): List<CategoryListResponseItem> = links?.categories.orEmpty()
    fun seasons(): List<Links.Season> = links?.seasons.orEmpty()
    fun stars(): List<ArtistListResponseItem> = links?.stars.orEmpty()

    // A further broadcast of this concert, with its own id and its own "date" object in the same
    // ConcertDates shape as the parent.
    data class AdditionalBroadcast(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("date") val dates: ConcertDates
    )

    // The JSON keys are singular ("work", "interview") but each holds an array, so both map to
    // lists. Either list may be null when the key is missing.
    data class Embedded(
        @field:SerializedName("work") val works: List<Work>?,
        @field:SerializedName("interview") val interviews: List<InterviewResponse>?
    ) {

        // One work within the concert. Its concertId points back to the parent id, and its "date"
        // maps to Dates rather than the ConcertDates type used by the concert.
        data class Work(
            @field:SerializedName("_links") val workLinks: WorkLinks?,
            @field:SerializedName("audio_formats") val audioFormats: AudioFormats?,
            @field:SerializedName("blocked_in") val blockedIn: List<String>?,
            @field:SerializedName("caption") val caption: String?,
            @field:SerializedName("concert_id") val concertId: String,
            @field:SerializedName("copyright") val copyright: String?,
            @field:SerializedName("cuepoints") val cuePoints: List<CuePointResponseItem>?,
            @field:SerializedName("date") val dates: Dates,
            @field:SerializedName("duration") val duration: Int,
            @field:SerializedName("duration_total") val durationTotal: Int,
            @field:SerializedName("hdr_formats") val hdrFormats: List<String>?,
            @field:SerializedName("id") val id: String,
            @field:SerializedName("image_variants") val imageVariants: ImageVariants?,
            @field:SerializedName("is_free") val isFree: Boolean,
            @field:SerializedName("is_highlight") val isHighlight: Boolean,
            @field:SerializedName("max_resolution") val maxResolution: String,
            @field:SerializedName("short_title") val shortTitle: String?,
            @field:SerializedName("title") val title: String,
            @field:SerializedName("updated") val updatedSecondsTs: Long
        ) {

            /**
             * Same null-to-empty pattern as the concert accessors, applied to workLinks.
             */
            fun artists(): List<ArtistListResponseItem> = workLinks?.artists.orEmpty()
            fun epochs(): List<WorkLinks.Epoch> = workLinks?.epochs.orEmpty()

            data class WorkLinks(
                @field:SerializedName("artist") val artists: List<ArtistListResponseItem>?,
                @field:SerializedName("epoch") val epochs: List<Epoch>?,
                @field:SerializedName("streams") val streams: Streams?
            ) {

                // The "count" key maps to the counts property. Each epoch also carries an href and
                // an updated value.
                data class Epoch(
                    @field:SerializedName("count") val counts: Counts,
                    @field:SerializedName("href") val href: String,
                    @field:SerializedName("id") val id: String,
                    @field:SerializedName("name") val name: String,
                    @field:SerializedName("updated") val updatedSecondsTs: Long
                )

                // This Streams class is separate from Links.Streams. Here href is non-null, while
                // in the concert-level class it is nullable.
                data class Streams(
                    @field:SerializedName("href") val href: String
                )

            }
        }

    }

    // Both "artist" and "star" decode into ArtistListResponseItem lists. They are kept apart so
    // that stars() and artists() can return different sets.
    data class Links(
        @field:SerializedName("artist") val artists: List<ArtistListResponseItem>?,
        @field:SerializedName("category") val categories: List<CategoryListResponseItem>?,
        @field:SerializedName("season") val seasons: List<Season>?,
        @field:SerializedName("star") val stars: List<ArtistListResponseItem>?,
        @field:SerializedName("streams") val streams: Streams?,
        @field:SerializedName("streams_trailer") val streamsTrailer: StreamsTrailer?,
    ) {

        /**
         * A season uses "label" where Epoch uses "name". The count and updated keys are the same
         * in both.
         */
        data class Season(
            @field:SerializedName("count") val counts: Counts,
            @field:SerializedName("href") val href: String,
            @field:SerializedName("id") val id: String,
            @field:SerializedName("label") val label: String,
            @field:SerializedName("updated") val updatedSecondsTs: Long
        )

        /**
         * href is nullable here, so a stream link may be missing even when the "streams" object is
         * present.
         */
        data class Streams(
            @field:SerializedName("href") val href: String?
        )

        /**
         * Trailer stream link. Like Streams, it has an href that may be null.
         */
        data class StreamsTrailer(
            @field:SerializedName("href") val href: String?
        )

    }
}
