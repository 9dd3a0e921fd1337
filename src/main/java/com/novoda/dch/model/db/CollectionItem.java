/*
 * Common view of collection items for both list rows and detail screens.
 */
package com.novoda.dch.model.db;

public interface CollectionItem {

    long getCollectionId();

    String getId();

    DCHItem.ItemType getItemType();

    String getTitle();

}
