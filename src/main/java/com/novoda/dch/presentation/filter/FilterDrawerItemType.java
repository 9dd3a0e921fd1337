/*
 * Lists the archive filter types with their label string resources. The label id also serves as
 * the drawer header id. Declaration order maps list positions to types in ArchiveFilter.
 */
package com.novoda.dch.presentation.filter;

import com.novoda.dch.R;

public enum FilterDrawerItemType {

    COMPOSER(R.string.filter_composer),
    CONDUCTOR(R.string.filter_conductor),
    SOLOIST(R.string.filter_solist),
    CATEGORY(R.string.filter_category),
    GENRE(R.string.filter_genre),
    EPOCH(R.string.filter_epoche),
    SEASON(R.string.filter_seasons);

    private int stringId;

    FilterDrawerItemType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }

}
