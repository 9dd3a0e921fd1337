/*
 * Browse item type whose subclasses must each supply a description.
 */
package com.dalladex.model.item;

public abstract class TopicItem extends BrowseItem {
    public static final int $stable = 0;

    public abstract String getDescription();
}
