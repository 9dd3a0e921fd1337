/*
 * Builds a SearchFilm list item from one film hit in a search response and derives display lists
 * from its highlights. fromJsonObject reads most fields with throwing getters, reports a missing
 * year or date block without failing, and collects title, protagonist and director highlights
 * beside the plain values. The two derived list properties are computed once, when the object is
 * constructed.
 */
package com.dalladex.search.data

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import java.util.Date
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject

data class SearchFilm(
        val id: String,
        val objectID: String,
        val isFree: Boolean,
        val publishDate: Date,
        val durationSeconds: Int,
        val yearOfRelease: Int,
        val imageVariants: List<ImageVariants.ImageVariant>,
        val title: String,
        val protagonistsAll: List<String>,
        private val directors: List<String>,
        // Query-dependent highlights
        val titleHighlighted: String?,
        private val protagonistHighlights: List<SearchHighlightResult>?,
        private val directorHighlights: List<SearchHighlightResult>?
) : SearchListItem() {

    /**
     * True when any of the three searchable fields matched the query; an empty highlight list
     * counts as no match, the same as null.
     */
    override fun getHasHighlight(): Boolean =  titleHighlighted != null || !protagonistHighlights.isNullOrEmpty() || !directorHighlights.isNullOrEmpty()

    /**
     * Only protagonists that matched are kept, in the order of their highlight results; unmatched
     * names are dropped.
     */
    val protagonistsHighlightedOnly: List<String> = protagonistHighlights.orEmpty().map { it.value }
    /**
     * Unlike protagonists, the full director list is passed along with its highlights to
     * mergeArtistNamesWithHighlightNames.
     */
    val directorsHighlighted: List<String> = mergeArtistNamesWithHighlightNames(directors, directorHighlights)

    companion object {

        // Each array element is read with the array's getString, in index order.
        private fun parseProtagonists(jsonArray: JSONArray): List<String> {
            return SearchJsonUtil.mapJsonArray(jsonArray) { jsonArray.getString(it) }
        }

        private fun parseDirectors(jsonArray: JSONArray): List<String> {
            return SearchJsonUtil.mapJsonArray(jsonArray) { jsonArray.getString(it) }
        }

        fun fromJsonObject(jsonObject: JSONObject): SearchFilm {
            val id = jsonObject.getString("id")
            val objectID = jsonObject.getString("objectID")
            val images = SearchJsonUtil.getImages(jsonObject, id, objectID, "Film", ImageVariants.Type.Standard)

            // -1 marks a missing year: optInt returns it when year_of_release is absent or not a
            // number, and the film is still built with -1 after the report.
            val yearOfRelease = jsonObject.optInt("year_of_release", -1)
            if (yearOfRelease == -1) {
                ErrorTracker.reportNonFatalErrorMessage("Film $id (objectID: $objectID) in search results has year_of_release=null: $jsonObject")
            }

            // A missing date object is only reported; the null datesObject still goes to
            // getTimestampAsDate below.
            val datesObject = jsonObject.optJSONObject("date")
            if (datesObject == null) {
                ErrorTracker.reportNonFatalErrorMessage("Film $id (objectID: $objectID) in search results has no dates: $jsonObject")
            }

            val titleMatchHighlight = SearchJsonUtil.maybeHighlight(jsonObject, "title")

            // is_free, duration and title use throwing getters, so a hit lacking any of them fails
            // with JSONException instead of being reported. Protagonist and director highlights
            // are read under the same keys as their plain lists, with listOf() as the third
            // argument.
            return SearchFilm(
                    id,
                    objectID,
                    jsonObject.getBoolean("is_free"),
                    SearchJsonUtil.getTimestampAsDate(datesObject, "published"),
                    jsonObject.getInt("duration"),
                    yearOfRelease,
                    images,
                    Objects.requireNonNull(jsonObject.getString("title")),
                    SearchJsonUtil.maybeArray(jsonObject, "protagonists"){
                        parseProtagonists(it)
                    },
                    SearchJsonUtil.maybeArray(jsonObject, "directors"){
                        parseDirectors(it)
                    },
                    titleMatchHighlight?.value,
                    SearchJsonUtil.maybeNestedHighlights(jsonObject, "protagonists", listOf()),
                    SearchJsonUtil.maybeNestedHighlights(jsonObject, "directors", listOf())
            )
        }
    }
}
