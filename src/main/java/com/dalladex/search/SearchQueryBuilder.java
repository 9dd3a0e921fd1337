/*
 * Builds Algolia queries for a search term that differ only in hits per page, each with setFacets
 * called with no arguments.
 */
package com.dalladex.search;

import com.algolia.search.saas.Query;

public final class SearchQueryBuilder {
    public static final SearchQueryBuilder INSTANCE = new SearchQueryBuilder();

    private static final int HITS_PER_PAGE_ALL_RESULTS = 10000;

    public static final int SEARCH_ALL_SPLIT_SIZE = 20;

    private SearchQueryBuilder() {}

    private final Query queryInternal(String term, int hitsPerPage) {
        Query searchQuery = new Query(term).setHitsPerPage(hitsPerPage).setFacets();
        return searchQuery;
    }

    public final Query queryAll(String term) {
        // Same value as HITS_PER_PAGE_ALL_RESULTS, written as a literal.
        return queryInternal(term, 10000);
    }

    public final Query queryAllFirstPart(String term) {
        // Same value as SEARCH_ALL_SPLIT_SIZE, written as a literal.
        return queryInternal(term, 20);
    }

    public final Query queryPage(String term, boolean largePage) {
        // The page size comes from SearchSettings and depends on largePage.
        return queryInternal(term, SearchSettings.INSTANCE.pageSize(largePage));
    }
}
