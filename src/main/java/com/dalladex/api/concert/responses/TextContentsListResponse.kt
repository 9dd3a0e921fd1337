/*
 * Gson-mapped model of a text content listing whose entries sit inside the optional links object;
 * lookups compare entry keys with TextKey values, and missing links or entries count as empty.
 */
package com.dalladex.api.concert.responses

import com.dalladex.api.concert.TextKey
import com.google.gson.annotations.SerializedName

data class TextContentsListResponse(
    @SerializedName("updated") val updatedSecondsTs: Long,
    @SerializedName("_links") val links: Links?
) : ConcertApiResponse() {
    fun getTextContents(): List<TextContent> {
        val contentList = arrayListOf<TextContent>()
        // Results follow the order of TextKey entries; items whose key matches no TextKey are
        // dropped, and for a repeated key only the first match is kept.
        TextKey.entries.forEach { key ->
            val textContent = findTextContent(key)
            if (textContent != null) {
                contentList.add(textContent)
            }
        }
        return contentList
    }

    fun findTextContent(key: TextKey): TextContent? {
        return textContent().find { it.key == key.key }
    }

    fun textContent(): List<TextContent> {
        // A null links object or a null list both give an empty list.
        return links?.textContent ?: listOf()
    }

    data class TextContent(
        @SerializedName("updated") override val updatedSecondsTs: Long,
        @SerializedName("key") val key: String,
        @SerializedName("href") override val href: String
    ) : ConcertApiListItem {

        /**
         * The key also serves as the list item's id.
         */
        override val id: String
            get() = key

    }

    data class Links(
        @SerializedName("text_content") val textContent: List<TextContent>?
    )
}
