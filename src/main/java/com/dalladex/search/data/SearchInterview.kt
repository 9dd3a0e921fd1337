package com.dalladex.search.data

import com.dalladex.search.data.SearchJsonUtil.getImages
import com.dalladex.search.data.SearchJsonUtil.getTimestampAsDate
import com.dalladex.search.data.SearchJsonUtil.mapJsonArray
import com.dalladex.search.data.SearchJsonUtil.maybeArray
import com.dalladex.search.data.SearchJsonUtil.maybeHighlight
import com.dalladex.search.data.SearchJsonUtil.maybeNestedHighlights
import com.dalladex.search.data.SearchJsonUtil.maybeTimestampAsDate
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import org.json.JSONObject
import java.util.Date

data class SearchInterview(
    val id: String,
    val objectID: String,
    val datePublished: Date?,
    val dateBegin: Date,
    val title: String,
    val durationSeconds: Int,
    val protagonistsAll: List<String>,
    val imageVariants: List<ImageVariants.ImageVariant>,
    val titleHighlighted: String?,
    private val protagonistHighlights: List<SearchHighlightResult>?,
) : SearchListItem() {
    /**
     * A non-null but empty protagonist highlight list does not count as a highlight.
     */
    override fun getHasHighlight(): Boolean = titleHighlighted != null || !protagonistHighlights.isNullOrEmpty()

    /**
     * Evaluated once at construction, so a null highlight list yields an empty list rather than
     * null.
     */
    val protagonistsHighlightedOnly: List<String> =
        protagonistHighlights.orEmpty().map { it.value }

    companion object {
        /**
         * Missing "id", "objectID", "title" or "duration_total" makes getString or getInt throw.
         */
        fun fromJsonObject(json: JSONObject): SearchInterview = json.run {
            val id = getString("id")
            val objectID = getString("objectID")
            val images = json.getImages(id, objectID, "Interview", ImageVariants.Type.Standard)
            val dates = optJSONObject("date")
            // A missing "date" object is only reported, not fatal, and parsing continues with null
            // dates passed to the timestamp helpers.
            if (dates == null) {
                ErrorTracker.reportNonFatalErrorMessage(
                    "Interview $id (objectID: $objectID) in search results has no dates: $json"
                )
            }
            return SearchInterview(
                id,
                objectID,
                dates.maybeTimestampAsDate("published"),
                dates.getTimestampAsDate("begin"),
                getString("title"),
                getInt("duration_total"),
                json.maybeArray("protagonists") { array ->
                    array.mapJsonArray { array.getString(it) }
                },
                images,
                json.maybeHighlight("title")?.value,
                json.maybeNestedHighlights("protagonists", emptyList()),
            )
        }
    }
}
