package com.dalladex.api.log.playbacklogging

import com.google.gson.annotations.SerializedName

/**
 * items is nullable, so a null list has to be handled apart from an empty one.
 */
data class HistoryResponse(@SerializedName("items") val items: List<Item>?)
