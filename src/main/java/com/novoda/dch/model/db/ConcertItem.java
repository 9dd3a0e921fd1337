/*
 * Common view of concert items for both list rows and detail screens, covering dates, type, free
 * access and titles.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.util.Optional;

import java.util.Date;

public interface ConcertItem {

    ConcertType getConcertType();

    Date getDate();

    /**
     * Optional because the entity may have no end date.
     */
    Optional<Date> getEndDate();

    String getId();

    DCHItem.ItemType getItemType();

    Integer getMinutesOpenedBeforeStart();

    Optional<Date> getPublishedDate();

    String getTitle();

    String getTitleClean();

    boolean isFree();

}
