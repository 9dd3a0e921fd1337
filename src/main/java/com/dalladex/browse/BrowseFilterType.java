/*
 * Lists the filters the browse screens can offer, each with a title string resource and three
 * flags: whether it is an artist filter, whether it has a browse list and whether it has a detail
 * view. role() and artistListType() map a filter to the matching model values. The companion
 * decides which filters a browse type offers, in display order, and which show mode a dashboard
 * list uses. The static methods on the enum just forward to the single Companion_2 instance.
 */
package com.dalladex.browse;

import com.dalladex.R;
import com.dalladex.dashboard.DashboardContentListType;
import com.dalladex.model.common.ArtistListType;
import com.dalladex.model.common.Role;


import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;


public enum BrowseFilterType {
    /**
     * Arguments are, in order: title resource, isArtist, hasBrowseList, hasBrowseDetailView. The
     * four artist roles set all three flags.
     */
    COMPOSER(
            R.string.DCH_filter_screen_option_composers,
            true,
            true,
            true
    ),
    CONDUCTOR(
            R.string.DCH_filter_screen_option_conductors,
            true,
            true,
            true
    ),
    SOLOIST(
            R.string.DCH_filter_screen_option_soloists,
            true,
            true,
            true
    ),
    ENSEMBLE(
            R.string.DCH_filter_screen_option_ensembles,
            true,
            true,
            true
    ),
    /**
     * CATEGORY and PERIOD have a browse list but no detail view, while SEASON has both; none of
     * the three is an artist filter.
     */
    CATEGORY(
            R.string.DCH_filter_screen_option_categories,
            false,
            true,
            false
    ),
    PERIOD(
            R.string.DCH_filter_screen_option_epochs,
            false,
            true,
            false
    ),
    SEASON(
            R.string.DCH_filter_screen_option_seasons,
            false,
            true,
            true
    ),
    /**
     * FILM_PARTICIPANT and INTERVIEW_ARTIST share one title string but map to different artist
     * lists.
     */
    FILM_PARTICIPANT(
            R.string.DCH_filter_screen_option_participants,
            true,
            true,
            true
    ),
    INTERVIEW_ARTIST(
            R.string.DCH_filter_screen_option_participants,
            true,
            true,
            true
    ),
    /**
     * ARTIST_UNFILTERED has a detail view but no browse list, and getListItemsForBrowseType never
     * offers it.
     */
    ARTIST_UNFILTERED(
            R.string.DCH_content_list_title_artists,
            true,
            false,
            true
    ),
    /**
     * SHOW_SELECTED and SHOW_ALL set every flag false and are returned by forListType rather than
     * offered as filters.
     */
    SHOW_SELECTED(
            R.string.DCH_error_generic,
            false,
            false,
            false
    ),
    SHOW_ALL(
            R.string.DCH_error_generic,
            false,
            false,
            false
    );
    private final int browseStartTitleRes;
    private final boolean isArtist;
    private final boolean hasBrowseList;
    private final boolean hasBrowseDetailView;

    BrowseFilterType(int browseStartTitleRes, boolean isArtist, boolean hasBrowseList, boolean hasBrowseDetailView) {
        this.browseStartTitleRes = browseStartTitleRes;
        this.isArtist = isArtist;
        this.hasBrowseList = hasBrowseList;
        this.hasBrowseDetailView = hasBrowseDetailView;
    }
    /**
     * The sole Companion instance, and the target of the static forwarding methods below.
     */
    public static final Companion Companion_2 = new Companion(null);

    /** Static forms of the companion's calls, for Kotlin callers. */
    public static java.util.List<BrowseFilterType> getListItemsForBrowseType(BrowseType browseType) {
        return Companion_2.getListItemsForBrowseType(browseType);
    }

    public static BrowseFilterType forListType(DashboardContentListType listType) {
        return Companion_2.forListType(listType);
    }
    /**
     * Artist filters map to their own Role, and the three mixed-artist types map to Role.All.
     * CATEGORY, PERIOD, SEASON and the two SHOW types fall to Role.Other, so this method never
     * throws.
     */
    public final Role role() {
        // Map current item type to role
        
        switch(this) {
            case COMPOSER: return Role.Composer;
            case CONDUCTOR: return Role.Conductor;
            case SOLOIST: return Role.Soloist;
            case ENSEMBLE: return Role.Ensemble;
            case FILM_PARTICIPANT: return Role.All;
            case INTERVIEW_ARTIST: return Role.All;
            case ARTIST_UNFILTERED: return Role.All;
            default: return Role.Other;
        }
    }
    
    /**
     * Throws for any type without an artist list: CATEGORY, PERIOD, SEASON, ARTIST_UNFILTERED and
     * the SHOW types.
     */
    public final ArtistListType artistListType() {
        
        switch(this) {
            case COMPOSER: return ArtistListType.Composers;
            case CONDUCTOR: return ArtistListType.Conductors;
            case SOLOIST: return ArtistListType.Soloists;
            case ENSEMBLE: return ArtistListType.Ensembles;
            case FILM_PARTICIPANT: return ArtistListType.FilmParticipants;
            case INTERVIEW_ARTIST: return ArtistListType.InterviewParticipants;
            // ARTIST_UNFILTERED has its isArtist flag set but still lands here, so isArtist alone
            // does not make this call succeed.
            default: throw new IllegalArgumentException("Invalid browse item type for artist list view: " + this);
        }
    }
    public static final class Companion {
        /**
         * Takes a Kotlin DefaultConstructorMarker, ignores it and runs the private no-argument
         * constructor; this is how Companion_2 is built with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Order of each list is the order the filters are offered; unsupported browse types
         * throw.
         */
        public final java.util.List<BrowseFilterType> getListItemsForBrowseType(BrowseType browseType) {
            
            // Example: ConcertsVod returns seven filters, the four artist roles followed by
            // SEASON, PERIOD and CATEGORY. Interviews returns three and FilmsArchive two. A null
            // browseType makes the switch throw NullPointerException.
            switch(browseType) {
                case ConcertsVod: return CollectionsKt.listOf(new BrowseFilterType[]{
                        BrowseFilterType.COMPOSER,
                        BrowseFilterType.CONDUCTOR,
                        BrowseFilterType.SOLOIST,
                        BrowseFilterType.ENSEMBLE,
                        BrowseFilterType.SEASON,
                        BrowseFilterType.PERIOD,
                        BrowseFilterType.CATEGORY
                });
                case Interviews: return CollectionsKt.listOf(new BrowseFilterType[]{
                        BrowseFilterType.INTERVIEW_ARTIST,
                        BrowseFilterType.SEASON,
                        BrowseFilterType.CATEGORY
                });
                case FilmsArchive: return CollectionsKt.listOf(new BrowseFilterType[]{BrowseFilterType.FILM_PARTICIPANT, BrowseFilterType.CATEGORY});
                default: throw new IllegalArgumentException("invalid browse type: " + browseType);
            }
        }

        public final BrowseFilterType forListType(DashboardContentListType listType) {
            
            // Only SelectedInterviews maps to SHOW_SELECTED. Every other list type, including any
            // added later, gets SHOW_ALL, and a null listType throws NullPointerException in the
            // switch.
            switch(listType) {
                case SelectedInterviews: return BrowseFilterType.SHOW_SELECTED;
                default: return BrowseFilterType.SHOW_ALL;
            }
        }
        private Companion() {}

    }

    public final int getBrowseStartTitleRes() {
        return this.browseStartTitleRes;
    }

    public final boolean isArtist() {
        return this.isArtist;
    }

    public final boolean getHasBrowseList() {
        return this.hasBrowseList;
    }

    public final boolean getHasBrowseDetailView() {
        return this.hasBrowseDetailView;
    }
    
    public static EnumEntries<BrowseFilterType> getEntries() {
        return entries;
    }
    
    /**
     * Built from values() in declaration order when the class initialises, so reordering the
     * constants changes this list as well as each ordinal.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
