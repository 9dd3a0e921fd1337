/*
 * Lists the three dashboard sections and maps each one to its browse title string resource, its
 * BrowseType and the ordered content list types it covers. Every mapping is a switch over the
 * constant. A new constant therefore needs a case in all three methods, or a call on it throws
 * NoWhenBranchMatchedException.
 */
package com.dalladex.dashboard;

import com.dalladex.R;
import com.dalladex.browse.BrowseType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

public enum DashboardSectionType {
    HomeConcerts,
    Films,
    Interviews;

    /**
     * Built once from values(), so callers get the constants as a list in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int browseTitleRes() {
        int result;
        switch(this) {
            case HomeConcerts:
                result = R.string.DCH_content_browser_title_browse_concerts;
                break;
            case Films:
                result = R.string.DCH_content_browser_title_browse_films;
                break;
            case Interviews:
                result = R.string.DCH_content_browser_title_browse_interviews;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * HomeConcerts maps to ConcertsVod, so concert browsing opens on the on-demand type and not on
     * a live one.
     */
    public final BrowseType browseSectionType() {
        BrowseType result;
        switch(this) {
            case HomeConcerts:
                result = BrowseType.ConcertsVod;
                break;
            case Films:
                result = BrowseType.FilmsArchive;
                break;
            case Interviews:
                result = BrowseType.Interviews;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * A new list is built on each call and keeps the order written here; HomeConcerts has seven
     * types, Films three and Interviews three.
     */
    public final List<DashboardContentListType> getContentListTypes() {
        List result;
        switch(this) {
            case HomeConcerts:
                result = CollectionsKt.listOf(new DashboardContentListType[]{DashboardContentListType.ConcertsVod, DashboardContentListType.ConcertsLive, DashboardContentListType.ConcertsLiveMusikfest, DashboardContentListType.Playlists, DashboardContentListType.ConcertsChamberMusic, DashboardContentListType.ConcertsEducation, DashboardContentListType.ConcertsPostProduction});
                break;
            case Films:
                result = CollectionsKt.listOf(new DashboardContentListType[]{DashboardContentListType.FilmsArchive, DashboardContentListType.FilmsInstruments, DashboardContentListType.FilmsHistory});
                break;
            case Interviews:
                result = CollectionsKt.listOf(new DashboardContentListType[]{DashboardContentListType.Interviews, DashboardContentListType.WorkIntroductions, DashboardContentListType.SelectedInterviews});
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
