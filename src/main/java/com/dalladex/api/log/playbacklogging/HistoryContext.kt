package com.dalladex.api.log.playbacklogging

import com.google.gson.annotations.SerializedName

/**
 * Either field may be null, so callers must check both.
 */
data class HistoryContext(@SerializedName("type") val type: String?,
                          @SerializedName("id") val id: String?)
