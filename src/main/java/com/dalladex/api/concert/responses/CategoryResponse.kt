/*
 * Maps one category's detail payload, with the list item's fields except href plus an optional
 * description, as a ConcertApiDetailItem.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class CategoryResponse(
        @ur8("updated") val updatedSecondsTs: Long,
        @ur8("id") val id: String,
        @ur8("name") val name: String,
        @ur8("type") val type: String,
        @ur8("description") val description: String?,
        @ur8("image_variants") val imageVariants: ImageVariants?,
        @ur8("count") val counts: Counts
) : ConcertApiDetailItem()
