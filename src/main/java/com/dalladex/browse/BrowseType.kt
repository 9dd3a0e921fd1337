/*
 * Maps each browsable content list to the link and fragment strings used to look it up, and to the
 * string resources for its section label, show-all button and list titles. Callers resolve an
 * entry from a dashboard list type, a content category, or a link or fragment string through the
 * companion lookups, then ask it for localized text. Title building first picks a base label by
 * filter mode. When a filter item is given, it then wraps that label with the artist or season
 * name, or replaces it with the topic name.
 */
package com.dalladex.browse

import android.content.res.Resources
import androidx.annotation.StringRes
import com.dalladex.R
import com.dalladex.dashboard.DashboardContentListType
import com.dalladex.model.common.CategoryType
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.Season
import com.dalladex.model.item.TopicItem
import com.dalladex.session.DCHLogging
import com.dalladex.util.DeveloperError
import com.dalladex.util.Strings

/**
 * Several entries share a linkType or fragmentType, and fragmentType is null where an entry has no
 * fragment mapping. The button resource is private and is only read through getShowAllButtonText,
 * which fills in its count.
 */
enum class BrowseType(val linkType: String?, val fragmentType: String?,
                      @StringRes val sectionLabelRes: Int, @StringRes private val showAllButtonWithCountParamRes: Int,
                      @StringRes val showAllItemsTitleRes: Int, @StringRes val showSelectedItemsTitleRes: Int) {
    ConcertsVod("concerts", "concert", R.string.DCH_navigation_concerts, R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_content_list_title_concert_archive, R.string.DCH_navigation_concerts),
    ConcertsPP("concerts", null, R.string.DCH_content_list_title_coming_soon, R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_content_list_title_coming_soon, R.string.DCH_content_list_title_coming_soon),
    ConcertsLive("live", null, R.string.DCH_content_list_title_live, R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_content_list_title_live, R.string.DCH_content_list_title_live),
    ConcertsLiveMusikfest("musikfest", null, R.string.DCH_content_list_title_live, R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_content_list_title_live, R.string.DCH_content_list_title_live),
    ConcertsChamberMusic("chamber_music", null, R.string.DCH_content_list_title_chamber_music, R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_content_list_title_chamber_music, R.string.DCH_content_list_title_chamber_music),
    ConcertsEducation("education", null, R.string.DCH_content_list_title_education, R.string.DCH_content_list_button_show_all_concerts, R.string.DCH_content_list_title_education, R.string.DCH_content_list_title_education),
    FilmsArchive("films", "film", R.string.DCH_navigation_films, R.string.DCH_content_list_button_show_all_films, R.string.DCH_content_list_title_films, R.string.DCH_navigation_films),
    FilmHistory("films_history", "film", R.string.DCH_content_list_title_musicians_and_history, R.string.DCH_content_list_button_show_all_films, R.string.DCH_content_list_title_musicians_and_history, R.string.DCH_navigation_films),
    FilmInstruments("films_instruments", "film", R.string.DCH_content_list_title_musicians_and_instruments, R.string.DCH_content_list_button_show_all_films, R.string.DCH_content_list_title_musicians_and_instruments, R.string.DCH_navigation_films),
    Interviews("interviews", "interview", R.string.DCH_navigation_interviews, R.string.DCH_content_list_button_show_all_interviews, R.string.DCH_content_list_title_interviews, R.string.DCH_content_list_title_selected_interviews),
    WorkIntroductions("work_introductions", "interview", R.string.DCH_content_list_title_work_introductions, R.string.DCH_content_list_button_show_all_interviews, R.string.DCH_content_list_title_work_introductions, R.string.DCH_content_list_title_work_introductions),
    Playlists("playlists", null, R.string.DCH_content_list_title_playlists, R.string.DCH_content_list_button_show_all_playlists, R.string.DCH_content_list_title_playlists, R.string.DCH_content_list_title_playlists);

    /**
     * True for ConcertsLive and ConcertsLiveMusikfest only.
     */
    val isLive: Boolean
        get() = this == ConcertsLive || this == ConcertsLiveMusikfest

    /**
     * The count is passed as a string parameter named count. For example, 42 becomes Pair("count",
     * "42").
     */
    fun getShowAllButtonText(resources: Resources, count: Long, dchLogging: DCHLogging) =
        Strings.getRailsString(resources, showAllButtonWithCountParamRes, dchLogging, Pair("count", count.toString()))

    fun getShowAllTitleTextForItem(res: Resources, filterItem:BrowseItem?,
                                   browseFilterType: BrowseFilterType, dchLogging: DCHLogging) : String {
        // SHOW_SELECTED and SHOW_ALL each pick their own title resource; any other filter type
        // falls back to the section label.
        var title = if (browseFilterType == BrowseFilterType.SHOW_SELECTED) {
            Strings.getRailsString(res, showSelectedItemsTitleRes, dchLogging)
        } else if (browseFilterType == BrowseFilterType.SHOW_ALL) {
            Strings.getRailsString(res, showAllItemsTitleRes, dchLogging)
        } else {
            Strings.getRailsString(res, sectionLabelRes, dchLogging)
        }

        // Artist and Season insert the base title as the content_type parameter of a template.
        // TopicItem drops the base title and uses the topic name alone. Null or any other item
        // keeps the base title unchanged.
        if (filterItem is Artist) {
            title = Strings.getRailsString(res, R.string.DCH_artist_content_list_title, dchLogging,
                Pair("content_type", title),
                Pair("artist", filterItem.titleName)
                )
        } else if (filterItem is Season) {
            title = Strings.getRailsString(res, R.string.DCH_season_content_list_title, dchLogging,
                Pair("content_type", title),
                Pair("season", filterItem.titleName)
            )
        } else if (filterItem is TopicItem) {
            title = filterItem.titleName
        }

        return title;
    }

    companion object {
        /**
         * The when is exhaustive over the dashboard list types. Interviews and SelectedInterviews
         * both map to Interviews, so the two cannot be told apart from the result.
         */
        fun forListType(listType: DashboardContentListType) = when(listType) {
            DashboardContentListType.ConcertsVod -> ConcertsVod
            DashboardContentListType.ConcertsLive -> ConcertsLive
            DashboardContentListType.ConcertsLiveMusikfest -> ConcertsLiveMusikfest
            DashboardContentListType.FilmsArchive -> FilmsArchive
            DashboardContentListType.FilmsInstruments -> FilmInstruments
            DashboardContentListType.FilmsHistory -> FilmHistory
            DashboardContentListType.Interviews -> Interviews
            DashboardContentListType.SelectedInterviews -> Interviews
            DashboardContentListType.WorkIntroductions -> WorkIntroductions
            DashboardContentListType.ConcertsChamberMusic -> ConcertsChamberMusic
            DashboardContentListType.ConcertsEducation -> ConcertsEducation
            DashboardContentListType.Playlists -> Playlists
            // Post-production lists have no browse entry, so this case throws DeveloperError
            // instead of returning.
            DashboardContentListType.ConcertsPostProduction -> throw DeveloperError("Post production concerts cannot be browsed")
        }

        /**
         * Only the three general entries are reachable from a category; narrower ones such as
         * FilmHistory come from the other lookups.
         */
        fun forCategory(category: Category) =
            when (category.categoryType) {
                CategoryType.Concert -> ConcertsVod
                CategoryType.Film -> FilmsArchive
                CategoryType.Interview -> Interviews
            }

        /**
         * find returns the first match in declaration order, so "concerts" resolves to ConcertsVod
         * and never to ConcertsPP. Since every entry has a non-null linkType, a null argument
         * returns null.
         */
        fun forLinkType(linkType: String?) = BrowseType.values().find { it.linkType == linkType }
        /**
         * The non-null check stops a null argument from matching entries that have no fragment
         * type. "film" resolves to FilmsArchive and "interview" to Interviews, the first declared
         * entry of each.
         */
        fun forFragmentType(fragmentType: String?) = BrowseType.values().find { it.fragmentType != null && it.fragmentType == fragmentType }
    }
}
