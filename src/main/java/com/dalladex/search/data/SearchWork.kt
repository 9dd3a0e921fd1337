package com.dalladex.search.data

import com.dalladex.search.data.SearchJsonUtil.mapJsonArray
import com.dalladex.search.data.SearchJsonUtil.maybeArray
import com.dalladex.search.data.SearchJsonUtil.maybeHighlightArrayInner
import com.dalladex.search.data.SearchJsonUtil.maybeHighlightInner
import org.json.JSONArray
import org.json.JSONObject

data class SearchWork(
        val id: String,
        val durationSeconds: Int,
        val title: String,
        private val composers: List<SearchArtistSimple>,
        private val soloists: List<SearchArtistSimple>,
        val titleHighlighted: String?,
        private val artistsNameHighlights: List<SearchHighlightResult>?)
{
    // we don't care which part was highlighted, just if it was
    val hasHighlight: Boolean = (titleHighlighted != null) || ((artistsNameHighlights?.isNotEmpty() ?: false))

    // merge composers with highlight information; of the soloists keep only the highlighted ones
    val composersHighlighted: List<SearchArtistSimple> = SearchListItem.Companion.mergeArtistsWithHighlightNames(composers, artistsNameHighlights)
    val soloistsHighlightedOnly: List<SearchArtistSimple> = SearchListItem.Companion.highlightedArtistsOnly(soloists, artistsNameHighlights)

    companion object
    {
        // id, duration_total and title are required and throw JSONException when absent, while
        // links and markup are optional.
        fun fromJsonObject(json: JSONObject, jsonMarkup: JSONObject?): SearchWork
        {
            val links = json.optJSONObject("_links")
            val artists: List<SearchArtistSimple> = links.maybeArray("artist") { artistsFromJsonArray(it as JSONArray) }
            // Any role other than "composer", including an unset one, ends up among the soloists.
            val (composers, soloists) = artists.partition { it.roleType == "composer" }

            val markupLinks = jsonMarkup?.optJSONObject("_links")

            return SearchWork(
                json.getString("id"),
                json.getInt("duration_total"),
                json.getString("title"),
                composers,
                soloists,
                jsonMarkup.maybeHighlightInner("title")?.value,
                markupLinks.maybeHighlightArrayInner("artist", listOf("name")))
        }

        fun mapWorksWithEmbedded(embedded: JSONArray?, jsonArray: JSONArray): List<SearchWork>
        {
            return jsonArray.mapJsonArray { i ->
                val work = jsonArray.getJSONObject(i)
                // Markup is paired with a work by array position only. If embedded is null or
                // shorter, optJSONObject yields null and that work is built without markup.
                val markup = embedded?.optJSONObject(i)
                return@mapJsonArray SearchWork.fromJsonObject(work, markup)
            }
        }

        private fun SearchWork.Companion.artistsFromJsonArray(json: JSONArray): List<SearchArtistSimple>
        {
            return json.mapJsonArray { SearchArtistSimple.fromJsonObject(json.getJSONObject(it)) }
        }

        fun worksFromEmbedded(json: JSONObject, jsonMarkup: JSONObject?): List<SearchWork>
        {
            // Markup for works sits in a "work" array parallel to the one in json, so both must
            // keep the same order.
            val embedded = jsonMarkup?.optJSONArray("work")
            return json.maybeArray("work") { SearchWork.mapWorksWithEmbedded(embedded, it as JSONArray) }
        }
    }
}
