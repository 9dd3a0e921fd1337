/*
 * Builds an interview search hit from a search response JSON object and keeps the highlight data,
 * so the list can tell whether this hit matched anything. fromJsonObject does all the parsing,
 * while getHasHighlight and protagonistsHighlightedOnly only read the stored highlight fields
 * afterwards.
 */
package com.dalladex.search.data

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
     * True when the title had a highlight or at least one protagonist highlight entry is present.
     */
    override fun getHasHighlight(): Boolean =
         titleHighlighted != null || !protagonistHighlights.isNullOrEmpty()

    /**
     * Computed once at construction from the highlight entries' values, and empty when there are
     * none.
     */
    val protagonistsHighlightedOnly: List<String> =
        protagonistHighlights.orEmpty().map { it.value }

    companion object {
        fun fromJsonObject(json: JSONObject): SearchInterview = json.run {
            val id = getString("id")
            val objectID = getString("objectID")
            val images = SearchJsonUtil.getImages(json, id, objectID, "Interview", ImageVariants.Type.Standard)
            val dates = optJSONObject("date")
            // A missing date object is reported as a non-fatal error rather than thrown here, and
            // dates is still passed on as null below.
            if (dates == null) {
                ErrorTracker.reportNonFatalErrorMessage(
                    "Interview $id (objectID: $objectID) in search results has no dates: $json"
                )
            }
            return SearchInterview(
                id,
                objectID,
                SearchJsonUtil.maybeTimestampAsDate(dates, "published"),
                SearchJsonUtil.getTimestampAsDate(dates, "begin"),
                getString("title"),
                getInt("duration_total"),
                SearchJsonUtil.maybeArray(json, "protagonists") { array ->
                    SearchJsonUtil.mapJsonArray(array) { array.getString(it) }
                },
                images,
                SearchJsonUtil.maybeHighlight(json, "title")?.value,
                SearchJsonUtil.maybeNestedHighlights(json, "protagonists", emptyList()),
            )
        }
    }
}
