/*
 * Playback history body whose items list is read from the "items" key and stays null when that key
 * is absent.
 */
package com.dalladex.api.log.playbacklogging

import com.google.gson.annotations.SerializedName as ur8

data class HistoryResponse(@ur8("items") val items: List<Item>?)
