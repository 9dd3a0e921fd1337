/*
 * Each constant carries one string twice, as Gson's serialized name and as value, so JSON and
 * stored text agree; AUDIO_EDITION, for instance, is audio_edition in both.
 */
package com.dalladex.session.playbacklogging

import com.google.gson.annotations.SerializedName

/** The kind of item a playback log is about; [value] is its name in the logs and in persistence. */
enum class PlaybackLogContextType(val value: String) {
    @SerializedName("concert") CONCERT("concert"),
    @SerializedName("film") FILM("film"),
    @SerializedName("interview") INTERVIEW("interview"),
    @SerializedName("playlist") PLAYLIST("playlist"),
    @SerializedName("work") WORK("work"),
    @SerializedName("audio_edition") AUDIO_EDITION("audio_edition"),
    @SerializedName("audio_work") AUDIO_WORK("audio_work")
}
