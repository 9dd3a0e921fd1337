/*
 * Maps a label list reply via Gson: an update time and optional links holding label entries, read
 * through labels().
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class LabelsListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: Links?
) : ConcertApiResponse() {
    data class Links(
            @SerializedName("label") val labels: List<Label>?
    )

    data class Label(
            @SerializedName("href") val href: String,
            @SerializedName("updated") val updatedSecondsTs: Long,
            @SerializedName("id") val id: String
    )

    /**
     * Returns an empty list when the links block or its label array is absent.
     */
    fun labels(): List<Label> = links?.labels ?: emptyList<Label>()
}
