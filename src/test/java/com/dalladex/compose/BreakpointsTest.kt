/*
 * Checks the widths at the edges of Breakpoints' ranges and the width at which the tablet layout
 * begins.
 */
package com.dalladex.compose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BreakpointsTest {

    @Test
    fun widthPicksBreakpointAndTabletLayoutFromMedium() {
        assertEquals(BreakPoint.X_SMALL, Breakpoints.getBreakpoint(320))
        assertEquals(BreakPoint.SMALL, Breakpoints.getBreakpoint(360))
        // At 743 the tablet layout is still off and at 744 it is on, so MEDIUM and the tablet
        // layout begin together; 1359 is still LARGE and 1360 is X_LARGE.
        assertEquals(BreakPoint.MEDIUM, Breakpoints.getBreakpoint(744))
        assertEquals(BreakPoint.LARGE, Breakpoints.getBreakpoint(1359))
        assertEquals(BreakPoint.X_LARGE, Breakpoints.getBreakpoint(1360))
        assertFalse(Breakpoints.useTabletLayout(743))
        assertTrue(Breakpoints.useTabletLayout(744))
    }
}
