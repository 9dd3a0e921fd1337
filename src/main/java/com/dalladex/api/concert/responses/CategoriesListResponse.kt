/*
 * Holds a Gson-mapped category list response with its update time in seconds and the category
 * items nested under the links object.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class CategoriesListResponse(
        @ur8("updated") val updatedSecondsTs: Long,
        @ur8("_links") val links: CategoriesListResponse.Links?
) : ConcertApiResponse() {

    data class Links (
            @ur8("category")
            val categories: List<CategoryListResponseItem>?
    )

    /**
     * Empty when either links or its category array is absent.
     */
    fun categories(): List<CategoryListResponseItem> = links?.categories ?: emptyList()
}
