/*
 * Turns one page of search results in JSON into a value holding the raw hits plus paging and query
 * metadata. fromJsonObject reads every field in one pass, and fromOtherWithHits keeps that
 * metadata while swapping in a different hit list.
 */
package com.dalladex.search.data

import org.json.JSONObject

data class SearchResponse (
        val hits: List<JSONObject>,
        val page: Int,
        val nbHits: Int,
        val nbPages: Int,
        val hitsPerPage: Int,
        val processingTimeMS: Int,
        val query: String,
        val params: String,
        val index: String?)
{
    companion object
    {
        fun fromJsonObject(json: JSONObject): SearchResponse
        {
            // Hits stay raw JSONObjects; a missing "hits" key, or any required key below, makes
            // org.json throw JSONException instead of giving a default.
            val hits = (0 until json.getJSONArray("hits").length()).map { json.getJSONArray("hits").getJSONObject(it) }
            val page = json.getInt("page")
            val nbHits = json.getInt("nbHits")
            val nbPages = json.getInt("nbPages")
            val hitsPerPage = json.getInt("hitsPerPage")
            val processingTimeMS = json.getInt("processingTimeMS")
            val query = json.getString("query")
            val params = json.getString("params")
            // Only "index" goes through the optional helper, which is why that field alone is
            // nullable.
            val index = SearchJsonUtil.optString(json, "index")

            return SearchResponse(hits, page, nbHits, nbPages, hitsPerPage, processingTimeMS, query, params, index)
        }

        fun fromOtherWithHits(previous: SearchResponse, newHits: List<JSONObject>): SearchResponse
        {
            // Same as copy(hits = newHits): nbHits, nbPages and page describe the earlier
            // response, not newHits.
            return SearchResponse(newHits, previous.page, previous.nbHits, previous.nbPages, previous.hitsPerPage, previous.processingTimeMS, previous.query, previous.params, previous.index)
        }
    }
}
