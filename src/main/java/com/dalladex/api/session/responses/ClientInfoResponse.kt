package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName

/**
 * Both timestamps are Longs; country and legal region are nullable, so the response may omit them.
 */
data class ClientInfoResponse(
    @SerializedName("updated")
    val updated: Long,
    @SerializedName("current_timestamp")
    val currentTimestamp: Long,
    @SerializedName("stream_capabilities")
    val streamCapabilities: StreamCapabilities,
    @SerializedName("client_country")
    val clientCountry: String?,
    @SerializedName("client_legal_region")
    val clientLegalRegion: List<String>?
) {

    /**
     * Either stream type may be absent, leaving vod or live null.
     */
    data class StreamCapabilities(
        @SerializedName("vod")
        val vod: Meta?,
        @SerializedName("live")
        val live: Meta?
    ) {

        /**
         * Codec and streaming technique are required; dynamic range and max resolution may be
         * null.
         */
        data class Meta(
            @SerializedName("codec")
            val codec: String,
            @SerializedName("streaming_technique")
            val streamingTechnique: String,
            @SerializedName("dynamic_range")
            val dynamicRange: String?,
            @SerializedName("has_audio_only")
            val hasAudioOnly: Boolean,
            @SerializedName("max_resolution")
            val maxResolution: String?,
            @SerializedName("is_encrypted")
            val isEncrypted: Boolean
        )
    }
}
