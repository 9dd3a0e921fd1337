/*
 * Builds search-result work items from a work JSON object and an optional parallel markup object
 * that carries highlights. fromJsonObject splits the linked artists into composers and soloists
 * and pulls out the title and artist-name highlights. The constructor then derives hasHighlight
 * and the highlighted artist lists from those values. worksFromEmbedded and mapWorksWithEmbedded
 * pair each entry of a "work" array with the markup entry at the same index.
 */
package com.dalladex.search.data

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
    val composersHighlighted: List<SearchArtistSimple> = SearchListItem.mergeArtistsWithHighlightNames(composers, artistsNameHighlights)
    val soloistsHighlightedOnly: List<SearchArtistSimple> = SearchListItem.highlightedArtistsOnly(soloists, artistsNameHighlights)

    companion object
    {
        fun fromJsonObject(json: JSONObject, jsonMarkup: JSONObject?): SearchWork
        {
            // optJSONObject gives null when "_links" is absent, so the artist lookup must accept a
            // null parent.
            val links = json.optJSONObject("_links")
            val artists: List<SearchArtistSimple> = SearchJsonUtil.maybeArray(links, "artist") { artistsFromJsonArray(it as JSONArray) }
            // Only a roleType equal to "composer" counts as a composer; any other role, null
            // included, goes to soloists.
            val (composers, soloists) = artists.partition { it.roleType == "composer" }

            // The markup mirrors the work layout: its own "_links" holds the artist name
            // highlights, and it is null when jsonMarkup is.
            val markupLinks = jsonMarkup?.optJSONObject("_links")

            return SearchWork(
                json.getString("id"),
                json.getInt("duration_total"),
                json.getString("title"),
                composers,
                soloists,
                SearchJsonUtil.maybeHighlightInner(jsonMarkup, "title")?.value,
                SearchJsonUtil.maybeHighlightArrayInner(markupLinks, "artist", listOf("name")))
        }

        fun mapWorksWithEmbedded(embedded: JSONArray?, jsonArray: JSONArray): List<SearchWork>
        {
            return SearchJsonUtil.mapJsonArray(jsonArray) { i ->
                val work = jsonArray.getJSONObject(i)
                // Pairing is by position only. optJSONObject yields null for an index past the end
                // or a non-object entry, so a shorter markup array gives the remaining works null
                // markup.
                val markup = embedded?.optJSONObject(i)
                return@mapJsonArray SearchWork.fromJsonObject(work, markup)
            }
        }

        private fun SearchWork.Companion.artistsFromJsonArray(json: JSONArray): List<SearchArtistSimple>
        {
            return SearchJsonUtil.mapJsonArray(json) { SearchArtistSimple.fromJsonObject(json.getJSONObject(it)) }
        }

        fun worksFromEmbedded(json: JSONObject?, jsonMarkup: JSONObject?): List<SearchWork>
        {
            val embedded = jsonMarkup?.optJSONArray("work")
            // The markup array is looked up under the same "work" key as the data array, which
            // keeps the two index-aligned.
            return SearchJsonUtil.maybeArray(json, "work") { SearchWork.mapWorksWithEmbedded(embedded, it as JSONArray) }
        }
    
        /** worksFromEmbedded as the extension the playlist parser calls. */
        @JvmName("worksFromEmbeddedOf")
        fun JSONObject?.worksFromEmbedded(jsonMarkup: JSONObject?): List<SearchWork> = worksFromEmbedded(this, jsonMarkup)
    }
}
