package com.dalladex.model.item

import android.content.Context
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Strings

/**
 * status - live status of the live broadcasts list
 * label - effective Live Concert label for the status and broadcast
 * title - effective Live Concert title label for the status and broadcast
 * broadcast - the broadcast that defines the status: the next one that has not ended, or the latest if all have ended
 */

data class LiveConcertStatus(val status: BroadcastStatus, val isFirstUpcoming: Boolean, val broadcast: LiveBroadcast) {
    /**
     * Checks run in priority order: post-production, a repeat that is live now, any repeat, then
     * live now or the plain live label.
     */
    val labelResource: Int
        get() {
            if (status == BroadcastStatus.PostProduction) {
                return DCHItem.ItemType.PostProductionConcert.labelResource
            }

            if (broadcast.isRepeat && status.isLiveNow) {
                return R.string.DCH_content_type_label_repeat_now
            }

            if (broadcast.isRepeat) {
                return R.string.DCH_content_type_label_repeat
            }

            return if (status.isLiveNow) {
                R.string.DCH_content_type_label_live_now
            } else {
                DCHItem.ItemType.LiveConcert.labelResource
            }
        }

    fun getLabel(context: Context, session: DCHSessionV2): String = Strings.getRailsString(context, labelResource, session)

    /**
     * Unlike the label, the title ignores live-now state, so a repeat that is live now still gets
     * the plain repeat title.
     */
    val titleResource: Int
        get() {
            if (status == BroadcastStatus.PostProduction) {
                return DCHItem.ItemType.PostProductionConcert.labelResource
            }

            return if (broadcast.isRepeat) {
                R.string.DCH_content_type_label_repeat
            } else {
                DCHItem.ItemType.LiveConcert.labelResource
            }
        }

    /**
     * Returns an empty string when no broadcasts follow; otherwise the text starts with a space so
     * it can be appended directly after a date.
     */
    fun getDateSuffix(activity: BaseActivity, isShort: Boolean): String {
        if (broadcast.futureBroadcasts == 0) {
            return ""
        }

        // In short form a premiere gets a fixed note, not a pluralised count.
        if (broadcast.isPremiere && isShort) {
            return " " + activity.getRailsString(R.string.DCH_infobar_note_repeat_short)
        }

        // The count passed to each plural is the number of broadcasts after this one, e.g. 2 for
        // the first of three.
        return if (broadcast.isPremiere) {
            " " + activity.getRailsPluralsString(R.plurals.DCH_infobar_note_repeats, broadcast.futureBroadcasts)
        } else if (isShort) {
            " " + activity.getRailsPluralsString(R.plurals.DCH_infobar_further_repeat_short, broadcast.futureBroadcasts)
        } else {
            " " + activity.getRailsPluralsString(R.plurals.DCH_infobar_further_repeats, broadcast.futureBroadcasts)
        }
    }
}
