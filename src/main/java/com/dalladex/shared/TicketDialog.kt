/*
 * Shows a dialog telling the user that playing an item needs a ticket, with a tappable link to the
 * web ticket shop. `open` builds the text from an item-type description plus a link summary and
 * opens it through ConfirmationDialog. It then hides the dialog's confirm button and swaps the
 * plain message for a clickable span, so the link text becomes the way to reach the shop.
 */
package com.dalladex.shared

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.Navigator
import com.dalladex.model.item.DCHItem
import com.dalladex.util.SpannableTextHelper

/**
 * Helper to show a dialog pointing to the Web ticket shop.
 */
object TicketDialog {
    /**
     * Show dialog/popup with a way to open Web ticket shop.
     * If activity is finishing dialog will not be shown.
     */
    fun open(activity: BaseActivity, navigator: Navigator, item: DCHItem) {
        // Showing a dialog on an activity that is already finishing is skipped.
        if (activity.isFinishing) return
        val description = activity.getRailsString(getDescriptionResource(item))
        val linkSummary = activity.getRailsString(R.string.DCH_buy_ticket_play_barrier_url)
        // The plain message set here is overwritten below by the span version of the same text.
        val dialog = ConfirmationDialog.open(activity, null, description + "\n" + linkSummary, activity.getRailsString(R.string.DCH_button_purchase_ticket),
            null, false, false, callback = { result ->
                if (result) {
                    navigator.openWebTickets()
                }
            })
        // With the confirm button gone, the only shop entry point left is the link inside the
        // message.
        dialog?.findViewById<Button>(R.id.dialogConfirmButton)?.let { button ->
            button.visibility = View.GONE
        }

        dialog?.findViewById<TextView>(R.id.dialogMessage)?.let { message ->
            message.text = SpannableTextHelper.combineToClickableStringSpan(description, "\n", linkSummary) {
                navigator.openWebTickets()
                // The shop opens before the dialog is dismissed, so the click still has a live
                // dialog to close.
                dialog?.dismiss()
            }
            // Without LinkMovementMethod the span is drawn but taps on it never reach the click
            // handler.
            message.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    private fun getDescriptionResource(item: DCHItem): Int {
        return when (item.itemType) {
            // Archive and live concerts share one description; any type not listed here falls
            // through to the else branch.
            DCHItem.ItemType.ArchiveConcert, DCHItem.ItemType.LiveConcert  -> R.string.DCH_buy_ticket_play_barrier_description_url_concert
            DCHItem.ItemType.Film  -> R.string.DCH_buy_ticket_play_barrier_description_url_film
            DCHItem.ItemType.Work  -> R.string.DCH_buy_ticket_play_barrier_description_url_work
            else -> R.string.DCH_buy_ticket_play_barrier_carplay
        }
    }
}
