/*
 * Names the Algolia indices the search screens query. Each constant keeps a key suffix, and
 * indexName joins it with the endpoint's index environment and the language abbreviation to form
 * the full index name.
 */
package com.dalladex.search;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlgoliaSearchIndex {
    Artists("artists"),
    LiveConcerts("live_concerts_with_works"),
    PostProductionConcerts("post_production_concerts_with_works"),
    VodConcerts("vod_concerts_with_works"),
    Films("films"),
    Interviews("interviews"),
    Playlists("playlists"),
    Categories("categories"),
    Epochs("epochs"),
    Seasons("seasons");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    AlgoliaSearchIndex(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * For example, environment "test", abbreviation "de" and Epochs give
     * "dch_api_v2_test_de_epochs".
     */
    public final String indexName(Language language, Endpoint endpoint) {
        return "dch_api_v2_" + endpoint.getAlgoliaIndexEnv() + "_" + language.getAbbreviation() + "_" + key;
    }

}
