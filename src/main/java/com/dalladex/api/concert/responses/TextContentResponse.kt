/*
 * Gson-mapped model of a single text content item: update timestamp, required key and content,
 * plus optional URL stub, HTML title, HTML description and type.
 */
package com.dalladex.api.concert.responses

import com.google.gson.annotations.SerializedName

data class TextContentResponse(
    @SerializedName("updated") val updated: Long,
    @SerializedName("url_stub") val urlStub: String?,
    @SerializedName("html_title") val htmlTitle: String?,
    @SerializedName("html_description") val htmlDescription: String?,
    @SerializedName("key") val key: String,
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: String
) : ConcertApiDetailItem()
