package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

/**
 * Only the begin time is required; the other timestamps may be null.
 */
data class ConcertDates(
        @SerializedName("begin") val beginSecondsTs: Long,
        @SerializedName("end") val endSecondsTs: Long?,
        @SerializedName("published") val publishedSecondsTs: Long?,
        @SerializedName("stream_starts") val streamStartsSecondsTs: Long?
)
