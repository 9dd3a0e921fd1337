/*
 * Builds search queries whose filter comes from the enum constant. Default has no filter,
 * LiveConcerts filters on "type:live", and ArchiveConcerts filters on "type:vod". The three public
 * builders differ only in hits per page: 10000 for all results, SEARCH_ALL_SPLIT_SIZE for a first
 * chunk, or a size taken from SearchSettings.
 */
package com.dalladex.search

import com.algolia.search.saas.Query

enum class SearchQueryType {
    Default, LiveConcerts, ArchiveConcerts;

    companion object {
        private const val HITS_PER_PAGE_ALL_RESULTS = 10000
        private const val FILTER_LIVE_ONLY = "type:live"
        private const val FILTER_ARCHIVE_ONLY = "type:vod"
        /**
         * Public, unlike the other constants, and the first-chunk hit count used by
         * queryAllFirstPart.
         */
        const val SEARCH_ALL_SPLIT_SIZE = 20

        private fun baseQuery(searchTerm: String, hitsPerPage: Int) = Query(searchTerm).setHitsPerPage(hitsPerPage)
        private fun liveConcertsQuery(searchTerm: String, hitsPerPage: Int) = baseQuery(searchTerm, hitsPerPage).setFilters(FILTER_LIVE_ONLY)
        private fun archiveConcertsQuery(searchTerm: String, hitsPerPage: Int) = baseQuery(searchTerm, hitsPerPage).setFilters(FILTER_ARCHIVE_ONLY)
    }

    private fun queryInternal(searchTerm: String, hitsPerPage: Int): Query {
        return when (this) {
            Default -> baseQuery(searchTerm, hitsPerPage)
            LiveConcerts -> liveConcertsQuery(searchTerm, hitsPerPage)
            ArchiveConcerts -> archiveConcertsQuery(searchTerm, hitsPerPage)
        }
    }

    fun queryAll(searchTerm: String): Query = queryInternal(searchTerm, HITS_PER_PAGE_ALL_RESULTS)
    fun queryAllFirstPart(searchTerm: String): Query = queryInternal(searchTerm, SEARCH_ALL_SPLIT_SIZE)
    /**
     * The page size comes from SearchSettings.INSTANCE.pageSize, chosen by useLargePage.
     */
    fun queryPage(searchTerm: String, useLargePage: Boolean): Query = queryInternal(searchTerm, SearchSettings.INSTANCE.pageSize(useLargePage))
}
