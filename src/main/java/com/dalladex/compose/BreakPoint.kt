package com.dalladex.compose

/**
 * Layout size classes of the screen width, smallest first (see [Breakpoints]).
 */
enum class BreakPoint {
    X_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    X_LARGE
}
