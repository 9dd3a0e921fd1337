/*
 * Defines each navigation drawer entry with its label, icon and display flags. The adapter lists
 * the entries in declaration order and filters them, and the click listener switches on them.
 * Arguments are positional: stringId, imageId, isBottom, isHighlighted, hideOnValidTicket,
 * hideOnEmptyFavorites. A boolean in the wrong slot therefore changes behaviour without any error.
 */
package com.novoda.dch.presentation.navigation;

import com.novoda.dch.R;

public enum NavigationDrawerItemType implements NavigationDrawerItem {

    /**
     * Top entries pass 0 as imageId, since only bottom rows set an icon from it.
     */
    DASHBOARD(
            R.string.navigation_dashboard_label,
            0,
            false,
            false,
            false,
            false
    ),
    LIVE(
            R.string.navigation_live_label,
            0,
            false,
            false,
            false,
            false
    ),
    ARCHIVE(
            R.string.navigation_archive_label,
            0,
            false,
            false,
            false,
            false
    ),
    OFFLINE(
            R.string.navigation_downloads,
            0,
            false,
            false,
            false,
            false
    ),
    EDUCATIONAL(
            R.string.navigation_educational_label,
            0,
            false,
            false,
            false,
            false
    ),
    MOVIES(
            R.string.navigation_movies_label,
            0,
            false,
            false,
            false,
            false
    ),
    INTERVIEWS(
            R.string.navigation_interviews,
            0,
            false,
            false,
            false,
            false
    ),
    /**
     * The trailing true is hideOnEmptyFavorites, so the adapter drops this entry while the user
     * has no favorites.
     */
    FAVORITES(
            R.string.navigation_favorites,
            0,
            false,
            false,
            false,
            true
    ),
    /**
     * ABOUT, FEEDBACK and SIGN_OUT are the only bottom entries and the only ones with icons. No
     * entry sets isHighlighted.
     */
    ABOUT(
            R.string.navigation_drawer_about,
            R.drawable.ic_action_small_help,
            true,
            false,
            false,
            false
    ),
    FEEDBACK(
            R.string.navigation_drawer_feedback,
            R.drawable.ic_action_small_mail,
            true,
            false,
            false,
            false
    ),
    SIGN_OUT(
            R.string.navigation_drawer_sign_out,
            R.drawable.ic_action_small_exit,
            true,
            false,
            false,
            false
    );

    private final boolean hideOnEmptyFavorites;
    /**
     * No constant sets this to true, so FAVORITES is the only entry that can be hidden.
     */
    private final boolean hideOnValidTicket;
    private final boolean isBottom;
    private final boolean isHighlighted;
    private final int imageId;
    private final int stringId;

    /**
     * Parameter order differs from field order; the assignments below map each argument by name.
     */
    NavigationDrawerItemType(int stringId,
                             int imageId,
                             boolean isBottom,
                             boolean isHighlighted,
                             boolean hideOnValidTicket,
                             boolean hideOnEmptyFavorites) {
        this.stringId = stringId;
        this.imageId = imageId;
        this.isBottom = isBottom;
        this.isHighlighted = isHighlighted;
        this.hideOnValidTicket = hideOnValidTicket;
        this.hideOnEmptyFavorites = hideOnEmptyFavorites;
    }

    @Override
    public int getImageId() {
        return imageId;
    }

    @Override
    public int getStringId() {
        return stringId;
    }

    @Override
    public boolean isBottom() {
        return isBottom;
    }

    @Override
    public boolean isHideOnEmptyFavorites() {
        return hideOnEmptyFavorites;
    }

    @Override
    public boolean isHideOnValidTicket() {
        return hideOnValidTicket;
    }

    @Override
    public boolean isHighlighted() {
        return isHighlighted;
    }
}
