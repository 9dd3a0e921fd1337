package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class CategoriesListResponse(
        @SerializedName("updated") val updatedSecondsTs: Long,
        @SerializedName("_links") val links: CategoriesListResponse.Links?
) : ConcertApiResponse() {

    data class Links (
            @SerializedName("category")
            val categories: List<CategoryListResponseItem>?
    )

    /**
     * A missing links object or category list yields an empty list rather than null.
     */
    fun categories(): List<CategoryListResponseItem> = links?.categories ?: emptyList()
}
