/*
 * Holds a concert's timestamps in seconds; only begin is required, while end, published and stream
 * start may be null.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName as ur8

data class ConcertDates(
        @ur8("begin") val beginSecondsTs: Long,
        @ur8("end") val endSecondsTs: Long?,
        @ur8("published") val publishedSecondsTs: Long?,
        @ur8("stream_starts") val streamStartsSecondsTs: Long?
)
