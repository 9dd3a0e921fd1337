/*
 * Gson maps a countries payload into these classes: an "updated" timestamp, an optional "sorted"
 * string list, and a required "_embedded.country" array of countries, each with optional links.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class CountriesListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("sorted") val sorted: List<String>?,
        @SerializedName("_embedded") val embedded: Embedded
) : ConcertApiResponse() {

    data class Embedded(@SerializedName("country") val countries: List<Country>)

    data class Country(
            @SerializedName("id") val id: String,
            @SerializedName("name") val name: String,
            @SerializedName("_links") val links: Links?
    ) {
        /**
         * True only when links, states and href are all present, so a "states" object without an
         * href counts as no states.
         */
        fun hasStates() = links?.states?.href != null
        data class Links(
                @SerializedName("states") val states: States?
        ) {
            data class States(
                    @SerializedName("href") val href: String?,
                    @SerializedName("updated") val updated: Long
            )
        }
    }
}
