/*
 * Holds two Long timestamps read by Gson from the begin and published keys, stored unconverted.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class Dates(
        @SerializedName("begin")
        val beginSecondsTs: Long,
        @SerializedName("published")
        val publishedSecondsTs: Long
)
