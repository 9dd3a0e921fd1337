/*
 * Turns one highlight entry of a search response JSON object into a value, and can drop entries
 * whose match level is "none".
 */
package com.dalladex.search.data

import org.json.JSONObject

data class SearchHighlightResult(
    val value: String,
    val matchLevel: String,
    val fullyHighlighted: Boolean,
    val matchedWords: List<String>
) {
    /**
     * Any level other than the exact string "none" counts as a match.
     */
    val isHighlight: Boolean get() = matchLevel != "none"

    companion object {
        fun fromJsonObject(json: JSONObject): SearchHighlightResult = json.run {
            SearchHighlightResult(
                getString("value"),
                getString("matchLevel"),
                optBoolean("fullyHighlighted", false),
                SearchJsonUtil.maybeArray(json, "matchedWords") { array ->
                    SearchJsonUtil.mapJsonArray(array) { array.getString(it) }
                }
            )
        }

        /**
         * Parses first, then returns null when isHighlight is false; missing value or matchLevel
         * keys still throw from getString.
         */
        fun fromJsonObjectIfMatched(json: JSONObject): SearchHighlightResult? =
            fromJsonObject(json).takeIf { it.isHighlight }
    }
}
