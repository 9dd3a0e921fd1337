/*
 * Implemented by Artist, Epoch, Season and AllSeasonsFilter: a serializable id, a count and
 * display names.
 */
package com.novoda.dch.model.db;

import java.io.Serializable;

public interface ConcertFilter extends Serializable {

    public long getCount();

    public String getDisplayName();

    @Deprecated
    public String getDisplayNameOld();

    public long getId();

}
