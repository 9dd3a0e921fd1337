/*
 * Holds one control state per player button for the UI, plus whether pause acts as stop.
 */
package com.dalladex.video

/**
 * Carries the same states as PlayerControlsVisibility, but under different names and in a
 * different order.
 */
data class PlayerControlsUiData(
    val pauseButtonAsStopButton: Boolean,

    val playPreviousWorkControl: PlayerControlsHelper.PlayerControlState,
    val playNextWorkControl: PlayerControlsHelper.PlayerControlState,

    val playNextCuepointControl: PlayerControlsHelper.PlayerControlState,
    val playPreviousCuepointControl: PlayerControlsHelper.PlayerControlState,

    val skipForwardButtonControl: PlayerControlsHelper.PlayerControlState,
    val skipBackButtonControl: PlayerControlsHelper.PlayerControlState
)
