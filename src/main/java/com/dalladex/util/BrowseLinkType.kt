/*
 * Maps link-type strings to a browse screen and filter. Each entry pairs a key with a BrowseType
 * and a BrowseFilterType. It also flags whether the link opens a list of filter values or the
 * content listing itself. `forLinkType` turns an incoming string into the matching entry.
 */
package com.dalladex.util

import com.dalladex.browse.BrowseFilterType
import com.dalladex.browse.BrowseType

/**
 * `isBrowseList` splits the 20 entries into 12 that filter by one dimension and 8 that show
 * everything.
 */
enum class BrowseLinkType(val linkType: String, val browseType: BrowseType, val browseFilterType: BrowseFilterType, val isBrowseList: Boolean) {
    Composers("composers", BrowseType.ConcertsVod, BrowseFilterType.COMPOSER, isBrowseList = true),
    Conductors("conductors", BrowseType.ConcertsVod, BrowseFilterType.CONDUCTOR, isBrowseList = true),
    Soloists("soloists", BrowseType.ConcertsVod, BrowseFilterType.SOLOIST, isBrowseList = true),
    Ensembles("ensembles", BrowseType.ConcertsVod, BrowseFilterType.ENSEMBLE, isBrowseList = true),
    /**
     * CATEGORY and SEASON are reused under different browse types, so the filter alone does not
     * identify an entry; the BrowseType is needed too.
     */
    Categories("categories", BrowseType.ConcertsVod, BrowseFilterType.CATEGORY, isBrowseList = true),
    Seasons("seasons", BrowseType.ConcertsVod, BrowseFilterType.SEASON, isBrowseList = true),
    Periods("periods", BrowseType.ConcertsVod, BrowseFilterType.PERIOD, isBrowseList = true),
    /**
     * A "films/" or "interviews/" prefix in the key selects the film or interview browse type.
     */
    FilmParticipants("films/participants", BrowseType.FilmsArchive, BrowseFilterType.FILM_PARTICIPANT, isBrowseList = true),
    FilmCategories("films/categories", BrowseType.FilmsArchive, BrowseFilterType.CATEGORY, isBrowseList = true),
    InterviewParticipants("interviews/participants", BrowseType.Interviews, BrowseFilterType.INTERVIEW_ARTIST, isBrowseList = true),
    InterviewCategories("interviews/categories", BrowseType.Interviews, BrowseFilterType.CATEGORY, isBrowseList = true),
    InterviewSeasons("interviews/seasons", BrowseType.Interviews, BrowseFilterType.SEASON, isBrowseList = true),

    /**
     * Archive and Composers both target ConcertsVod and differ only in filter and list flag.
     */
    Archive("archive", BrowseType.ConcertsVod, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    Live("live", BrowseType.ConcertsLive, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    LiveMusikfest("musikfest", BrowseType.ConcertsLiveMusikfest, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    ChamberMusic("chamber_music", BrowseType.ConcertsChamberMusic, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    Education("education", BrowseType.ConcertsEducation, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    Playlists("playlists", BrowseType.Playlists, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    FilmArchive("films/archive", BrowseType.FilmsArchive, BrowseFilterType.SHOW_ALL, isBrowseList = false),
    InterviewArchive("interviews/archive", BrowseType.Interviews, BrowseFilterType.SHOW_ALL, isBrowseList = false)
    ;

    companion object {
        /**
         * The match is an exact, case-sensitive string comparison over all entries. The keys are
         * distinct, so at most one entry matches. A null or unknown key returns null. For example,
         * "films/categories" gives FilmCategories, while "Films/categories" gives null.
         */
        fun forLinkType(linkType: String?): BrowseLinkType? = BrowseLinkType.values().find { it.linkType == linkType }
    }
}
