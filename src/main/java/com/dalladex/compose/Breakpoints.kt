package com.dalladex.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Picks the layout for a screen width in dp. Each range includes its lower bound: below 360 is
 * X_SMALL, 360 SMALL, 744 MEDIUM, 1024 LARGE and 1360 or more X_LARGE (the same steps as the
 * image size tables of FixedImageTarget). MEDIUM and wider use the tablet layout.
 */
object Breakpoints {

    fun getBreakpoint(screenWidthDp: Int): BreakPoint = when {
        screenWidthDp < 360 -> BreakPoint.X_SMALL
        screenWidthDp < 744 -> BreakPoint.SMALL
        screenWidthDp < 1024 -> BreakPoint.MEDIUM
        screenWidthDp < 1360 -> BreakPoint.LARGE
        else -> BreakPoint.X_LARGE
    }

    fun useTabletLayout(screenWidthDp: Int): Boolean = getBreakpoint(screenWidthDp) >= BreakPoint.MEDIUM

    /** Screens lower than 600 dp get the tighter vertical spacing. */
    fun isSmallScreenHeight(screenHeightDp: Int): Boolean = screenHeightDp < 600

    @Composable
    @ReadOnlyComposable
    fun get(): BreakPoint = getBreakpoint(LocalConfiguration.current.screenWidthDp)

    @Composable
    @ReadOnlyComposable
    fun isTabletLayout(): Boolean = useTabletLayout(LocalConfiguration.current.screenWidthDp)

    @Composable
    @ReadOnlyComposable
    fun isXLarge(): Boolean = get() == BreakPoint.X_LARGE

    @Composable
    @ReadOnlyComposable
    fun isXSmall(): Boolean = get() == BreakPoint.X_SMALL
}
