/*
 * Lists the filter options of the browse screens. Each option carries a title string resource and
 * flags saying whether it holds artists, has a browse list and has a detail view. The companion
 * picks which options a BrowseType shows and in what order. artistListType and role map an option
 * to the model types used for artist lists and role filtering.
 */
package com.dalladex.browse

import com.dalladex.R
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.common.Role

/**
 * Enum addressing different item types
 *
 * @param isArtist indicates if this browse item contains artists
 * @param hasBrowseList indicates if this browse item has a browse list
 */
enum class BrowseItemType(
        val browseStartTitleRes: Int,
        val isArtist: Boolean,
        val hasBrowseList: Boolean,
        val hasBrowseDetailView: Boolean
) {
    COMPOSER(R.string.DCH_filter_screen_option_composers, true, true, true),
    CONDUCTOR(R.string.DCH_filter_screen_option_conductors, true, true, true),
    SOLOIST(R.string.DCH_filter_screen_option_soloists, true, true, true),
    ENSEMBLE(R.string.DCH_filter_screen_option_ensembles, true, true, true),
    CATEGORY(R.string.DCH_filter_screen_option_categories, false, true, false),
    PERIOD(R.string.DCH_filter_screen_option_epochs, false, true, false),
    SEASON(R.string.DCH_filter_screen_option_seasons, false, true, true),
    FILM_PARTICIPANT(R.string.DCH_filter_screen_option_participants, true, true, true),
    /**
     * Shares its title resource with FILM_PARTICIPANT, and both map to Role.All. They differ only
     * in the ArtistListType they return.
     */
    INTERVIEW_ARTIST(R.string.DCH_filter_screen_option_participants, true, true, true),
    ARTIST_UNFILTERED(R.string.DCH_content_list_title_artists, true, false, true),
    SHOW_ALL(R.string.DCH_error_generic, false, false, true),
    ;

    companion object {
        /**
         * Only ConcertsVod, FilmsArchive and Interviews are handled, and the list order is the
         * order returned. Any other BrowseType throws IllegalArgumentException.
         */
        fun getListItemsForBrowseType(browseType: BrowseType): List<BrowseItemType> {
            return when (browseType) {
                BrowseType.ConcertsVod -> listOf(COMPOSER, CONDUCTOR, SOLOIST, ENSEMBLE, SEASON, PERIOD, CATEGORY)
                BrowseType.FilmsArchive -> listOf(FILM_PARTICIPANT, CATEGORY)
                BrowseType.Interviews -> listOf(INTERVIEW_ARTIST, SEASON, CATEGORY)
                else -> throw IllegalArgumentException("invalid browse type: $browseType")
            }
        }
    }

    /**
     * Defined only for the six artist-list options. CATEGORY, PERIOD, SEASON, ARTIST_UNFILTERED
     * and SHOW_ALL throw, even though ARTIST_UNFILTERED has isArtist set.
     */
    fun artistListType(): ArtistListType = when (this) {
        COMPOSER -> ArtistListType.Composers
        CONDUCTOR -> ArtistListType.Conductors
        SOLOIST -> ArtistListType.Soloists
        ENSEMBLE -> ArtistListType.Ensembles
        FILM_PARTICIPANT -> ArtistListType.FilmParticipants
        INTERVIEW_ARTIST -> ArtistListType.InterviewParticipants
        else -> throw Exception("Invalid browse item type for artist list view: $this")
    }

    /**
     * Never throws: the participant options and ARTIST_UNFILTERED map to Role.All, and CATEGORY,
     * PERIOD, SEASON and SHOW_ALL fall through to Role.Other.
     */
    fun role(): Role = when (this) {
        COMPOSER -> Role.Composer
        CONDUCTOR -> Role.Conductor
        SOLOIST -> Role.Soloist
        ENSEMBLE -> Role.Ensemble
        FILM_PARTICIPANT, INTERVIEW_ARTIST, ARTIST_UNFILTERED -> Role.All
        else -> Role.Other
    }
}
