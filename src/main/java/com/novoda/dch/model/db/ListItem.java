package com.novoda.dch.model.db;

/**
 * Implementing classes represent entities as listed in lists
 * Use to display a Concert or Collections, for example
 */
public abstract class ListItem extends DCHItem {

    private static final long serialVersionUID = -5459003768745583836L;

    /**
     * Only passes through to DCHItem, so the title still must not be null.
     */
    public ListItem(String title, String imageUrl) {
        super(title, imageUrl);
    }

}
