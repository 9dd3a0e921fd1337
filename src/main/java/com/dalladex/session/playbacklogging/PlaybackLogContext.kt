package com.dalladex.session.playbacklogging

import com.google.gson.annotations.SerializedName

/**
 * DTO used to define context in which playback is performed.
 *
 * @property type type of playback context; e.g. dch_library
 * @property id   value corresponding to context type; e.g. a favorite collection id, for dch_library
 */
data class PlaybackLogContext(
    @SerializedName("type") val type: PlaybackLogContextType,
    @SerializedName("id") val id: String
)
