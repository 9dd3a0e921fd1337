package com.novoda.dch.presentation.navigation;

/**
 * Navigation items that can be added and used within the navigation drawer
 */
public interface NavigationDrawerItem {

    /**
     * if is a bottom icon or casual entry
     *
     * @return true if bottom item
     */
    boolean isBottom();

    /**
     * @return drawable resource
     */
    int getImageId();

    /**
     * @return string resource
     */
    int getStringId();

    /**
     * @return true if type should be hide because of empty favorites
     */
    boolean isHideOnEmptyFavorites();

    /**
     * @return true if type should be hide because of valid ticket
     */
    boolean isHideOnValidTicket();

    /**
     * @return true if should be highlighted
     */
    boolean isHighlighted();
}
