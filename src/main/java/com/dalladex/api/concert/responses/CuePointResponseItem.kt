/*
 * Holds one cue point read by Gson, with its text and its raw Int time and duration values.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class CuePointResponseItem(
                            @SerializedName("duration")
                            val duration: Int,
                            @SerializedName("text")
                            val text: String,
                            @SerializedName("time")
                            val time: Int)
