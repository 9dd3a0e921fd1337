/*
 * Type and id pair read from JSON keys of the same names through Gson's SerializedName, imported
 * under an alias.
 */
package com.dalladex.api.log.playbacklogging

import com.google.gson.annotations.SerializedName as ur8

data class HistoryContext(@ur8("type") val type: String?,
                          @ur8("id") val id: String?)
