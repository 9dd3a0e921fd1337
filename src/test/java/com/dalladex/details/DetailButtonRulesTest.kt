/*
 * Tests the detail helper's button rules without Android. liveConcert builds a live concert whose
 * single broadcast starts a given number of minutes from now. button asks the helper's register
 * check first, then its purchase check, and falls back to play. Because of that order, a status
 * that gets register never reaches the purchase check.
 */
package com.dalladex.details

import com.dalladex.access.AccessStatus
import com.dalladex.access.U1
import com.dalladex.access.U2
import com.dalladex.access.U3
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.LiveBroadcasts
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which button a live concert's detail screen offers for each access state: register, buy access, or none (play). */
class DetailButtonRulesTest {

    private fun liveConcert(startsInMinutes: Long, isFree: Boolean): ConcertItemLive {
        val now = System.currentTimeMillis()
        // Negative minutes put the start in the past: -10 gives a concert that has been on air for
        // ten minutes.
        val start = Date(now + startsInMinutes * 60_000)
        // The broadcast window runs from 15 minutes before the start to 120 minutes after it. For
        // a start 90 minutes ahead the window opens in 75 minutes, so now falls outside it. For
        // -10, now falls inside it.
        val broadcast = LiveBroadcast("5003", "1", "5003-1", Date(start.time - 15 * 60_000), start,
            Date(start.time + 120 * 60_000), true, 0, false)
        return ConcertItemLive("5003", ConcertListType.Live, "Live", start, null, null, emptyList(), emptyList(),
            LiveBroadcasts(listOf(broadcast), ConcertListType.Live), isFree, false, null, null, emptyList(), emptyList(),
            null, null, null, null, emptyList(), "1080p", emptyList(), emptyList(), null, Date(now))
    }

    private fun button(status: AccessStatus, item: ConcertItemLive): String = when {
        // The register check sees only the logged-in flag, while the purchase check sees the whole
        // access status.
        DetailViewHelper.showRegisterButton(status.isLoggedIn(), item) -> "register"
        DetailViewHelper.showPurchaseButton(status, item) -> "buy"
        else -> "play"
    }

    @Test
    fun upcomingPaidConcertAsksToRegisterOrBuyUntilTheUserHasAccess() {
        val upcoming = liveConcert(90, isFree = false)
        assertEquals("register", button(U1, upcoming))
        // An expired subscription is offered a purchase, while a paused subscription plays without
        // buying anything.
        assertEquals("buy", button(U2.SubscriptionAccessExpired, upcoming))
        assertEquals("play", button(U2.PausedSubscription(null), upcoming))
        assertEquals("play", button(U3.ActiveSubscription(0L, null), upcoming))
    }

    @Test
    fun freeOrOnAirConcertNeedsNoPurchase() {
        val free = liveConcert(90, isFree = true)
        assertEquals("register", button(U1, free))
        assertEquals("play", button(U2.SubscriptionAccessExpired, free))
        val onAir = liveConcert(-10, isFree = false)
        // Once the concert is on air, a paid concert plays for every status tried, including the
        // one that was asked to register before the start.
        assertEquals("play", button(U1, onAir))
        assertEquals("play", button(U2.SubscriptionAccessExpired, onAir))
    }
}
