/*
 * Early-bird promo modal shown at app start. On view creation it logs the offer as displayed,
 * wires the close icon and underlined close text to closeAndDismiss, and on phone layouts bolds
 * the first line of the description. The buy button logs a buy intent, closes the promo as seen
 * and opens the early-bird ticket page through the navigator. Back presses are intercepted so they
 * also mark the promo closed.
 */
package com.dalladex.promo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dalladex.R
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.Strings

class EarlyBirdModalDialog: BasePromoModalDialog() {
    /**
     * Key PromoManager uses to record that this promo was closed.
     */
    override fun getPromoKey(): String = "earlybird2021"
    override fun getEventLogKey(): String = "earlybird"

    /**
     * super.onCreate already sets the theme and runs injectBase; this adds the subclass-specific
     * injection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (context?.applicationContext as DCHApplication).component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        // Back presses close the dialog without going through closeAndDismiss, so the promo is
        // marked closed here before the default handling.
        return object : AppCompatDialog(context, R.style.Theme_DCH_V2_Dialog_Modal) {
            override fun onBackPressed() {
                Log.d("Back pressed, closing dialog and marking closed")
                setPromoClosed()
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_early_bird_promo, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The "app_start" trigger context is sent with both events this dialog logs.
        sendUsageLogEvent(UsageLogEvent.OfferDisplayed, "app_start")

        requireView().findViewById<ImageView>(R.id.dchPromoEarlyBirdCloseX)
                .setOnClickListener {
                    closeAndDismiss()
                }
        // The same string resource is passed twice, so the underline covers the whole label.
        requireView().findViewById<TextView>(R.id.dchPromoEarlyBirdClose).text = SpannableTextHelper.setUnderline(activity,
                R.string.DCH_button_close,
                R.string.DCH_button_close)
        requireView().findViewById<TextView>(R.id.dchPromoEarlyBirdClose)
                .setOnClickListener {
                    closeAndDismiss()
                }

        // On tablet layouts the description is left as the layout defines it.
        if (!ScreenConfig.isTabletLayout(view.context)) {
            Strings.getRailsString(view.context, R.string.DCH_offer_earlybird_modal_start_description, dchSessionV2)
                    .let {
                        // Example: "Early bird offer\nSave now" gives splitAt 16, and that index
                        // is passed to setBoldSubstring.
                        val splitAt = it.indexOf('\n')
                        // Skips text with no newline (-1) or one that starts with a newline (0);
                        // in those cases the layout's description text stays.
                        if (splitAt > 0 && splitAt < it.length) {
                            requireView().findViewById<TextView>(R.id.dchPromoEarlyBirdDescription).text = SpannableTextHelper.setBoldSubstring(it, splitAt)
                        }
                    }
        }

        requireView().findViewById<Button>(R.id.dchPromoEarlyBirdBuyNowButton)
                .setOnClickListener {
                    Log.d("Buy now button clicked, opening ticket (IAP: false), closing dialog as seen")
                    sendUsageLogEvent(UsageLogEvent.OfferBuyIntent, "app_start")
                    // Marks the promo closed and dismisses before navigating, so the modal is
                    // recorded as seen even if the ticket page is left.
                    closeAndDismiss()
                    navigator.openIAPOrWebTickets("https://www.music-portal.example/{lang}/early-bird?action=coupon&code=EAB3AN", "_promo_modal")
                }
    }
}
