/*
 * Gson maps one season's JSON keys onto these fields through the ur8 alias, with starts, ends and
 * updated as Long timestamps; description and image_variants may be missing.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class SeasonResponse(
        @ur8("updated") val updatedSecondsTs: Long,
        @ur8("id") val id: String,
        @ur8("label") val label: String,
        @ur8("starts") val startsSecondsTs: Long,
        @ur8("ends") val endsSecondsTs: Long,
        @ur8("description") val description: String?,
        @ur8("image_variants") val imageVariants: ImageVariants?,
        @ur8("count") val counts: Counts
) : ConcertApiDetailItem()
