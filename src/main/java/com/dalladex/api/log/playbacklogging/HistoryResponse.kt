package com.dalladex.api.log.playbacklogging

import unnamed.ur8

/**
 * items is nullable, so a null list has to be handled apart from an empty one.
 */
data class HistoryResponse(@ur8("items") val items: List<Item>?)
