/*
 * Gson maps a concert list payload, an "updated" timestamp plus an optional "_links.concert"
 * array, into these data classes. Callers read the array through concerts(), which yields an empty
 * list when either the links object or its array is absent. Concert and the ConcertWithListType
 * wrapper both implement ConcertApiListItem, and the wrapper forwards href, id and timestamp to
 * the concert it holds.
 */
package com.dalladex.api.concert.responses

import com.dalladex.model.common.ConcertListType
import com.google.gson.annotations.SerializedName

data class ConcertsListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: Links?
) : ConcertApiResponse(true) {
    fun concerts() = links?.concerts ?: emptyList()

    /**
     * Each concert gets the given type and its zero-based index, so three concerts get positions
     * 0, 1 and 2, and no concerts give an empty list.
     */
    fun concertsWithListType(type: ConcertListType) = concerts().mapIndexed { i, concert ->
        ConcertWithListType(concert, type, i)
    }
    data class Links(
            @SerializedName("concert") val concerts: List<Concert>?
    )

    data class Concert(
            @SerializedName("href") override val href: String,
            @SerializedName("updated") override val updatedSecondsTs: Long,
            @SerializedName("id") override val id: String,
            @SerializedName("title") val title: String,
            @SerializedName("is_free") val isFree: Boolean,
            @SerializedName("date") val dates: ConcertDates,
            @SerializedName("image_variants") val imageVariants: ImageVariants?,
            @SerializedName("additional_broadcasts") val additionalBroadcasts: List<ConcertResponse.AdditionalBroadcast>?
    ) : ConcertApiListItem

    data class ConcertWithListType(
            val concert: Concert,
            val listType: ConcertListType,
            val listPosition: Int
    ) : ConcertApiListItem {
        override val href get() = concert.href
        override val id get() = concert.id
        override val updatedSecondsTs get() = concert.updatedSecondsTs
    }
}
