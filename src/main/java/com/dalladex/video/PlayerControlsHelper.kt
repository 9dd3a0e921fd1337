/*
 * Decides which player transport controls are shown and whether each is enabled.
 * determinePlayerControlsVisibility is the only entry point: live items get just a stop button in
 * place of pause, and every other control keeps the Hidden default. Otherwise each state comes
 * from its own private helper. The work buttons depend on the multi-video item and geo-blocking,
 * the cue-point buttons on the video's cue points and the skip buttons on the device type. The
 * result is an immutable PlayerControlsVisibility.
 */
package com.dalladex.video

import android.content.Context

import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig

object PlayerControlsHelper {

    /**
     * contentType is only passed on to the geo-blocking lookups for the work buttons, and position
     * is only used by the next-cue-point check.
     */
    fun determinePlayerControlsVisibility(calledFrom: DCHItem, videoItem: VideoItem?, position: Long, contentType: String?, context: Context): PlayerControlsVisibility {
        if (isLiveItem(calledFrom)) {
            return PlayerControlsVisibility(stopInsteadPauseButton = true)

        } else {
            return PlayerControlsVisibility(
                    stopInsteadPauseButton = false,
                    nextWorkButtonState = displayNextWorkButton(calledFrom, videoItem, contentType),
                    prevWorkButtonState = displayPreviousWorkButton(calledFrom, videoItem, contentType),
                    nextCuePointButtonState = displayNextCuePointButton(videoItem, position),
                    prevCuePointButtonState = displayPreviousCuePointButton(videoItem),
                    skipForwardButtonState = displaySkipButtons(context),
                    skipBackButtonState = displaySkipButtons(context)
            )
        }
    }

    private fun isLiveItem(calledFrom: DCHItem): Boolean {
        return calledFrom.isLiveConcert()
    }

    private fun isMultiWorkItem(calledFrom: DCHItem): Boolean {
        // A multi-video item with one or zero non-geo-blocked videos counts as a single work, so
        // both work buttons are Hidden.
        return calledFrom is MultiVideoItem<*> && calledFrom.nonGeoBlockedVideoItems.size > 1
    }


    /**
     * Skip buttons are Enabled on tablets and Hidden elsewhere, and both skip states take this
     * same result.
     */
    private fun displaySkipButtons(context: Context): PlayerControlState {
        if (ScreenConfig.isTabletDevice(context) || ScreenConfig.isTabletDevice(context)) {
            return PlayerControlState.Enabled
        } else {
            return PlayerControlState.Hidden
        }
    }

    private fun displayNextWorkButton(calledFrom: DCHItem, videoItem: VideoItem?, contentType: String?): PlayerControlState {
        if (isMultiWorkItem(calledFrom)) {
            // The cast holds because isMultiWorkItem already checked the type. At the end of the
            // list the button is Disabled, not Hidden.
            val nextVideoExists = GeoBlockingHelper.hasNonGeoBlockedItemAfter(calledFrom as MultiVideoItem<*>, videoItem, contentType)
            return if (nextVideoExists)
                PlayerControlState.Enabled
            else
                PlayerControlState.Disabled

        } else
            return PlayerControlState.Hidden
    }

    private fun displayPreviousWorkButton(calledFrom: DCHItem, videoItem: VideoItem?, contentType: String?): PlayerControlState {
        if (isMultiWorkItem(calledFrom)) {
            val prevVideoExists = GeoBlockingHelper.hasNonGeoBlockedItemBefore(calledFrom as MultiVideoItem<*>, videoItem, contentType)
            return if (prevVideoExists)
                PlayerControlState.Enabled
            else
                PlayerControlState.Disabled

        } else
            return PlayerControlState.Hidden
    }

    private fun displayNextCuePointButton(calledFrom: VideoItem?, position: Long): PlayerControlState {
        val posInSeconds = position
        val cuePointsInSeconds = calledFrom?.cuePoints?.map { it.startTimeInSeconds }
        Log.d("Progress: ${position}, Cue points: ${cuePointsInSeconds}")
        // Only a cue starting strictly after position counts, so a cue at exactly the current
        // position does not.
        val nextCuePointExists = calledFrom?.cuePoints?.find { it.startTimeInSeconds > posInSeconds } != null

        // Example: with cues at [5, 30], position 20 gives Enabled because 30 > 20, and position
        // 40 gives Disabled. With only [5] the button is Hidden, even though that cue may lie
        // ahead.
        if (!hasCuePoints(calledFrom)) {
            return PlayerControlState.Hidden
        } else if (nextCuePointExists) {
            return PlayerControlState.Enabled
        } else {
            return PlayerControlState.Disabled
        }
    }

    /**
     * Ignores position, so the button is Enabled whenever any qualifying cue point exists.
     */
    private fun displayPreviousCuePointButton(calledFrom: VideoItem?): PlayerControlState {
        if (hasCuePoints(calledFrom)) {
            return PlayerControlState.Enabled
        } else {
            return PlayerControlState.Hidden
        }
    }

    // only cue points after the first ten seconds count
    private fun hasCuePoints(videoItem: VideoItem?): Boolean {
        return videoItem?.cuePoints?.any { it.startTimeInSeconds > 10 } == true
    }


    /**
     * Live items rely on these defaults: every control is Hidden and stopInsteadPauseButton is
     * false.
     */
    data class PlayerControlsVisibility(
            val stopInsteadPauseButton: Boolean = false,

            val nextWorkButtonState: PlayerControlState = PlayerControlState.Hidden,
            val prevWorkButtonState: PlayerControlState = PlayerControlState.Hidden,
            val nextCuePointButtonState: PlayerControlState = PlayerControlState.Hidden,
            val prevCuePointButtonState: PlayerControlState = PlayerControlState.Hidden,

            val skipBackButtonState: PlayerControlState = PlayerControlState.Hidden,
            val skipForwardButtonState: PlayerControlState = PlayerControlState.Hidden
    ){
        /**
         * Renders previous work, previous cue point, pause or stop, next cue point and next work
         * between bars, and leaves the skip states out.
         */
        override fun toString(): String {
            return "|" + fmt(prevWorkButtonState, "\u23ee", "<<") +
                    "|" + fmt(prevCuePointButtonState, "\u23ea\ufe0f", ":<") +
                    "|" + fmtPauseOrStop() +
                    "|" + fmt(nextCuePointButtonState, "\u23e9\ufe0f", ">:") +
                    "|" + fmt(nextWorkButtonState, "\u23ed\ufe0f\ufe0f", ">>") +
                    "|"
        }

        /**
         * Hidden always renders as two spaces.
         */
        private fun fmt(state: PlayerControlState, enabled: String, disabled: String = "  ") = when (state) {
            PlayerControlState.Enabled -> enabled
            PlayerControlState.Disabled -> disabled
            PlayerControlState.Hidden -> "  "
        }

        private fun fmtPauseOrStop() = if (this.stopInsteadPauseButton) "\u23f9\ufe0f" else "\u23f8\ufe0f"
    }


    enum class PlayerControlState {Enabled, Disabled, Hidden;}
}
