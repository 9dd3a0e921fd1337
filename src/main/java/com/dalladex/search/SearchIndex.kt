/*
 * Builds per-language index names: for a language abbreviated X, Films maps to "dch_live_X_films".
 */
package com.dalladex.search

import com.novoda.dch.api.Language

enum class SearchIndex(private val key: String) {
    Artists("artists"),
    ConcertsWithWorks("concerts_with_works"),
    Films("films"),
    Interviews("interviews"),
    Playlists("playlists"),
    ContentGroups("content_groups");

    fun indexName(language: Language) = "dch_live_${language.abbreviation}_$key"
}
