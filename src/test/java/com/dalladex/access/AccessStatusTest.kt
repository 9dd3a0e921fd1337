/*
 * Checks the AccessStatus types against their user-state labels. One sample of each state family
 * is paired with U1, U2 or U3, and a second test spot-checks the kind predicates.
 */
package com.dalladex.access

import com.dalladex.iap.SubscriptionPeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccessStatusTest {

    @Test
    fun eachStateGivesItsUserState() {
        val states = mapOf<AccessStatus, String>(
            LoggedOut to "U1",
            U2.PausedSubscription(SubscriptionPeriod.YEARLY) to "U2",
            U2.SubscriptionAccessExpired to "U2",
            U3.LockedSubscription(0L) to "U3",
            U3.TimeLimitedAccess.FreeTrial(0L) to "U3",
        )
        states.forEach { (status, userState) ->
            assertEquals(userState, status.userStateAsString())
            // Only the U3 states count as UserAccess, and every U3 state does.
            assertEquals(status is UserAccess, status is U3)
            // Every state except LoggedOut reports a logged-in user.
            assertEquals(userState != "U1", status.isLoggedIn())
        }
    }

    @Test
    fun theStateKindsAreTold() {
        assertTrue(U2.PausedSubscription(null).isSubscription())
        assertTrue(U3.TimeLimitedAccessWithSubsequentSubscription(0L).isTicket())
        assertTrue(U2.InstitutionalValidationNeeded.isInstitutional())
        assertTrue(U2.TimeLimitedAccessExpired.isValidUntilExpired())
        // A paused subscription is not valid until expiry, unlike the expired time-limited access
        // just above.
        assertFalse(U2.PausedSubscription(null).isValidUntilExpired())
    }
}
