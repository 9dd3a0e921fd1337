package com.dalladex.api.concert.responses

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AudioFormats(
        @SerializedName("stereo") val stereo: List<String>?,
        @SerializedName("surround") val surround: List<String>?,
        @SerializedName("immersive") val immersive: List<String>?
) : Serializable {
    private fun map(list: List<String>?, prefix: String) = list?.map { "${prefix}_${it}" } ?: emptyList()
    /**
     * Tags each format with its group, e.g. stereo ["aac"] gives "stereo_aac"; a missing group
     * adds nothing, and order is stereo, surround, immersive.
     */
    fun flatten() = map(stereo, "stereo") + map(surround, "surround") + map(immersive, "immersive")
}
