/*
 * Models a client info reply as nested data classes that Gson fills from snake_case JSON keys,
 * with vod and live capabilities sharing one Meta shape.
 */
package com.dalladex.api.session.responses

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * clientCountry and clientLegalRegion are nullable, so callers must handle their absence.
 */
data class ClientInfoResponse(
    @JsonFieldName("updated")
    val updated: Long,
    @JsonFieldName("current_timestamp")
    val currentTimestamp: Long,
    @JsonFieldName("stream_capabilities")
    val streamCapabilities: StreamCapabilities,
    @JsonFieldName("client_country")
    val clientCountry: String?,
    @JsonFieldName("client_legal_region")
    val clientLegalRegion: List<String>?
) {

    /**
     * Either entry may be null, so reading capabilities needs a check for each stream kind.
     */
    data class StreamCapabilities(
        @JsonFieldName("vod")
        val vod: Meta?,
        @JsonFieldName("live")
        val live: Meta?
    ) {

        /**
         * codec and streamingTechnique are plain strings rather than enums, so any server value
         * passes through unchanged.
         */
        data class Meta(
            @JsonFieldName("codec")
            val codec: String,
            @JsonFieldName("streaming_technique")
            val streamingTechnique: String,
            @JsonFieldName("dynamic_range")
            val dynamicRange: String?,
            @JsonFieldName("has_audio_only")
            val hasAudioOnly: Boolean,
            @JsonFieldName("max_resolution")
            val maxResolution: String?,
            @JsonFieldName("is_encrypted")
            val isEncrypted: Boolean
        )
    }
}
