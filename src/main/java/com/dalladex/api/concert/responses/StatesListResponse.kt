/*
 * Gson-mapped model of a states listing: an update timestamp in seconds, an optional embedded list
 * of states with id and name, and an optional self link.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class StatesListResponse(
    @SerializedName("updated") val updatedSecondsTs: Long,
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("_links") val links: Links?
) : ConcertApiDetailItem() {
    companion object {
        /**
         * Shared empty instance with a zero timestamp, no states and null links.
         */
        val noStatesResponse = StatesListResponse(0, Embedded(ArrayList()), null)
    }

    data class Embedded(
        @SerializedName("state") val states: List<State>
    )

    data class State(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
    )

    data class Self(
        @SerializedName("href") val href: String?
    )

    data class Links(
        @SerializedName("self") val self: Self?
    )
}
