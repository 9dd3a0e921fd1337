/*
 * Checks which filter types getListItemsForBrowseType gives, and in what order, for a dashboard
 * section's browse type. A browse type that has no filters, ConcertsLive here, makes it throw
 * IllegalArgumentException.
 */
package com.dalladex.browse

import com.dalladex.dashboard.DashboardSectionType
import org.junit.Assert.assertEquals
import org.junit.Test

class BrowseFilterTypeTest {

    @Test
    fun eachDashboardSectionOffersTheFiltersOfItsBrowseType() {
        val films = BrowseFilterType.getListItemsForBrowseType(DashboardSectionType.Films.browseSectionType())
        // The lists are compared with equals, so the order of the filters counts.
        assertEquals(listOf(BrowseFilterType.FILM_PARTICIPANT, BrowseFilterType.CATEGORY), films)
        val interviews = BrowseFilterType.getListItemsForBrowseType(DashboardSectionType.Interviews.browseSectionType())
        assertEquals(listOf(BrowseFilterType.INTERVIEW_ARTIST, BrowseFilterType.SEASON, BrowseFilterType.CATEGORY), interviews)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aBrowseTypeWithoutFiltersIsRefused() {
        BrowseFilterType.getListItemsForBrowseType(BrowseType.ConcertsLive)
    }
}
