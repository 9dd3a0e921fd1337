/*
 * Answers layout questions from the context's resources on each call, with no caching, so results
 * follow whatever configuration that context carries. The two resource bools are used differently:
 * isTabletLayout drives column counts and the layout description, while isTabletDevice alone
 * decides whether landscape is allowed. Width breakpoints come from screenWidthDp, and layoutDesc
 * joins all of these into one line for reports.
 */
package com.dalladex.util

import android.content.Context
import android.content.res.Configuration
import com.dalladex.R

/**
 * What the screen allows: tablet or phone layout (resource qualifiers set the bools and column
 * counts), orientation and the width breakpoint (XS below 360dp, S below 744, M below 1024,
 * L below 1360, XL from there on).
 */
object ScreenConfig {

    @JvmStatic
    fun isTabletLayout(context: Context): Boolean = context.resources.getBoolean(R.bool.isTabletLayout)

    @JvmStatic
    fun isTabletDevice(context: Context): Boolean = context.resources.getBoolean(R.bool.isTabletDevice)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isPortrait(context: Context): Boolean = !isLandscape(context)

    fun isXsLayout(context: Context): Boolean = uiBreakpoint(context) == UIBreakpoint.XS

    /** Phones show vertical lists in one column, tablets in two, or three in landscape. */
    @JvmStatic
    fun nbVerticalListColumns(context: Context): Int = when {
        // The phone check comes first, so a phone in landscape still gets one column.
        !isTabletLayout(context) -> 1
        isLandscape(context) -> 3
        else -> 2
    }

    /**
     * The count comes from an integer resource, so resource qualifiers choose it, not this code.
     */
    @JvmStatic
    fun nbBrowseArtistListColumns(context: Context): Int = context.resources.getInteger(R.integer.nbBrowseArtistListColumns)

    @JvmStatic
    fun browsingEntryColumns(context: Context): Int = context.resources.getInteger(R.integer.browsingEntryColumns)

    /** Phones stay in portrait; tablets may turn. */
    @JvmStatic
    fun allowLandscapeOrientation(context: Context): Boolean = isTabletDevice(context)

    @JvmStatic
    fun uiBreakpoint(context: Context): UIBreakpoint {
        // screenWidthDp is the current width, so turning the device can change the breakpoint: a
        // screen 411dp wide is S, and 891dp wide is M.
        val widthDp = context.resources.configuration.screenWidthDp
        return when {
            // Each bound is exclusive: exactly 360dp is S, and exactly 744dp is M.
            widthDp < 360 -> UIBreakpoint.XS
            widthDp < 744 -> UIBreakpoint.S
            widthDp < 1024 -> UIBreakpoint.M
            widthDp < 1360 -> UIBreakpoint.L
            else -> UIBreakpoint.XL
        }
    }

    /** For reports, e.g. "phone/portrait/S (411x891dp)". */
    @JvmStatic
    fun layoutDesc(context: Context): String {
        val configuration = context.resources.configuration
        return (if (isTabletLayout(context)) "tablet" else "phone") + "/" + (if (isLandscape(context)) "landscape" else "portrait") +
            "/" + uiBreakpoint(context) + " (" + configuration.screenWidthDp + "x" + configuration.screenHeightDp + "dp)"
    }
}
