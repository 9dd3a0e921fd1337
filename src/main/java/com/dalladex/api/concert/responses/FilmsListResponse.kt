package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/** data class for the list of films*/
data class FilmsListResponse (
    /**unix timestamp, seconds since 1970: when was this list updated*/
    @SerializedName("updated") val updatedSecondsTs: Long,
    /**count of items*/
    @SerializedName("count") val count: Int,
    /**contains the list of films at key "film"*/
    @SerializedName("_links") val links: Links?
) : ConcertApiResponse(true) {

    /**
     * convenience getter to get the films list by itself
     * @return a List<Film> of Film items, empty if there are none
     */
    fun films(): List<Film> = links?.films ?: emptyList()

    /**
     * Nested under "_links" in the JSON. When the key "film" is missing, films stays null and
     * films() returns an empty list instead.
     */
    data class Links(
        /** contains the list of films */
        @SerializedName("film") val films: List<Film>?,
    )

    /**
     * Implements ConcertApiListItem, so href, updatedSecondsTs and id must keep those override
     * names. The date reuses FilmResponse.Date so both responses parse dates the same way.
     */
    data class Film(
            @SerializedName("href") override val href: String,
            /** unix timestamp, seconds since 1970: when was a film updated*/
            @SerializedName("updated") override val updatedSecondsTs: Long,
            @SerializedName("id") override val id: String,
            @SerializedName("title") val title: String,
            @SerializedName("is_free") val isFree: Boolean,
            @SerializedName("date") val date: FilmResponse.Date,
            @SerializedName("position") val position: Int,
            @SerializedName("year_of_release") val yearOfRelease: Int,
            @SerializedName("image_variants") val imageVariants: ImageVariants?,
    ) : ConcertApiListItem

}
