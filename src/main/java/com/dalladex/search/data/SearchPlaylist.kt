/*
 * Builds a playlist search hit from one search-result JSON object, taking plain fields from the
 * top level and highlighted text from the matching _highlightResult entries, and exposes which of
 * its works carry highlights.
 */
package com.dalladex.search.data

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.search.data.SearchJsonUtil.getImages
import com.dalladex.search.data.SearchJsonUtil.highlightResult
import com.dalladex.search.data.SearchJsonUtil.maybeHighlight
import com.dalladex.search.data.SearchWork.Companion.worksFromEmbedded
import org.json.JSONObject

data class SearchPlaylist(
    val id: CollectionIdString,
    val objectID: String,
    val isFree: Boolean?,
    val imageVariants: List<ImageVariants.ImageVariant>,
    val title: String,
    val titleHighlighted: String?,
    private val works: List<SearchWork>,
) : SearchListItem() {

    companion object {
        /**
         * id, objectID and title are required, and getString throws JSONException when any is
         * missing; is_free defaults to false, and image errors are reported and give an empty
         * list. The embedded works are paired with the _embedded object inside the highlight
         * result.
         */
        fun fromJsonObject(json: JSONObject): SearchPlaylist {
            val id = json.getString("id")
            val objectID = json.getString("objectID")
            return SearchPlaylist(
                id = id,
                objectID = objectID,
                isFree = json.optBoolean("is_free", false),
                imageVariants = json.getImages(id, objectID, "Playlist", ImageVariants.Type.Standard),
                title = json.getString("title"),
                titleHighlighted = json.maybeHighlight("title")?.value,
                works = json.optJSONObject("_embedded")
                    .worksFromEmbedded(json.highlightResult()?.optJSONObject("_embedded"))
            )
        }
    }

    /**
     * Computed once at construction from the private works list.
     */
    val worksWithHighlight = works.filter { it.hasHighlight }
    /**
     * Only a highlighted title counts here; highlighted works are exposed separately through
     * worksWithHighlight.
     */
    override fun getHasHighlight(): Boolean =
         titleHighlighted != null
}
