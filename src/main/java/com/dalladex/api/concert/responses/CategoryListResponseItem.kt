/*
 * Describes one category entry in a list response: its link, update time in seconds, id, type,
 * name, optional image variants and counts.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class CategoryListResponseItem(
        @ur8("href") override val href: String,
        @ur8("updated") override val updatedSecondsTs: Long,
        @ur8("id") override val id: String,
        @ur8("type") val type: String,
        @ur8("name") val name: String,
        @ur8("image_variants") val imageVariants: ImageVariants?,
        @ur8("count") val counts: Counts
) : ConcertApiListItem
