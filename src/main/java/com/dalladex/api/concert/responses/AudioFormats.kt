/*
 * Groups audio format names by channel layout and can flatten them into one list with
 * layout-prefixed names.
 */
package com.dalladex.api.concert.responses

import java.io.Serializable
import com.google.gson.annotations.SerializedName as ur8

data class AudioFormats(
        @ur8("stereo") val stereo: List<String>?,
        @ur8("surround") val surround: List<String>?,
        @ur8("immersive") val immersive: List<String>?
) : Serializable {
    private fun map(list: List<String>?, prefix: String) = list?.map { "${prefix}_${it}" } ?: emptyList()
    /**
     * Keeps the stereo, surround, immersive order, and a null layout adds nothing, so stereo
     * ["aac"] alone gives ["stereo_aac"].
     */
    fun flatten() = map(stereo, "stereo") + map(surround, "surround") + map(immersive, "immersive")
}
