/*
 * Shows the address-confirmation step of the new-season promotion. It displays the profile's name
 * and formatted address and lets the user either order the brochure or update the address.
 * onViewCreated drives everything: it reads the profile once, fills the texts, and switches the
 * headline and description and disables ordering when street, zip or city is missing. It then
 * scales fonts to the app height, wires the buttons and logs AddressDisplayed. The completeness
 * flag is captured at view creation, so the order click handler keeps that value even if the
 * profile changes later.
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
import com.dalladex.api.Language
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.session.UserAddressHelper
import com.dalladex.util.AndroidUtils
import com.dalladex.util.Log
import com.dalladex.util.Strings
import com.dalladex.session.profile

class NewSeasonModalStep2ConfirmAddress : NewSeasonModalBaseDialog {

    // Required for dialog fragments, can't use a custom constructor
    constructor() : super(null)
    /**
     * The given dialog is dismissed by the base onResume once this dialog's content has been laid
     * out.
     */
    constructor(previousModal: Dialog) : super(previousModal)

    /**
     * The name is set right away, while the address is formatted asynchronously. If formatting
     * fails, the field shows the generic error text.
     */
    private fun fillNameAndAddress(activity: BaseActivity, profile: ProfileResponse) {

        // Name
        requireView().findViewById<TextView>(R.id.dchNewSeasonAddressName).let {
            val name = UserAddressHelper.getFormattedName(activity, profile)
            it.text = name
        }

        // The country/state pair is resolved once, before the asynchronous formatting starts.
        val countryStatePair = countryStateManager.countryStatePair(profile.country, profile.state)

        // Address
        activity.runAsyncIO(
            UserAddressHelper.getFormattedAddressWithMissingFields(
                activity,
                AndroidUtils.appHeightDp(activity) < 600,
                profile,
                language,
                countryStatePair
            ),
            {
                // Success
                requireView().findViewById<TextView>(R.id.dchNewSeasonAddressAddress).text = it
            },
            {
                // Failure
                requireView().findViewById<TextView>(R.id.dchNewSeasonAddressAddress).text = activity.getRailsString(R.string.DCH_error_generic)

                // The report wraps the asynchronous error as its cause and names only the
                // profile's country and state.
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(
                    Exception("Error loading address for " + profile.country + ", " +
                            profile.state, it)
                )

            }
        )
    }

    /**
     * Street, zip and city must all be filled in
     */
    private fun isAddressComplete(profile: ProfileResponse): Boolean {
        // isNullOrBlank treats whitespace as missing, so a zip of "  " makes the address
        // incomplete.
        return !(profile.street.isNullOrBlank() || profile.zip.isNullOrBlank() || profile.city.isNullOrBlank())
    }

    /**
     * requireView throws if this is called before onCreateView returns or after the view is
     * destroyed.
     */
    override fun contentContainer(): ViewGroup {
        return requireView().findViewById(R.id.dchNewSeasonAddressContent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onBackPressed never calls super, so Back does not dismiss this dialog; it calls the
        // navigator with step 1 and this dialog instead.
        return object : AppCompatDialog(context, R.style.Theme_DCH_V2_Dialog_Modal) {
            override fun onBackPressed() {
                Log.d("Back pressed, return to first step")
                navigator.openNewSeasonPromoDialog(1, this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_promo_new_season_2_address, container, false)
    }

    /**
     * Scale name and address to the app height; the description only for Japanese with a complete address
     */
    private fun adjustTextSizes(addressIsComplete: Boolean) {
        // For example, a height of 620 gives 14 sp for all three texts. A height of 680 gives 16
        // sp for all three. A height of 720 gives a 16 sp description and an 18 sp name and
        // address.
        val displayHeight = AndroidUtils.appHeightDp(activity)

        // In every other case the description keeps the size set by the layout.
        if (language == Language.Japanese && addressIsComplete) {
            val descriptionSizeSp = when {
                displayHeight < 550 -> 12f
                displayHeight < 650 -> 14f
                else -> 16f
            }
            requireView().findViewById<TextView>(R.id.dchNewSeasonAddressDescription).setTextSize(
                descriptionSizeSp
            )
        }

        val nameSizeSp = when {
            displayHeight < 550 -> 12f
            displayHeight < 650 -> 14f
            displayHeight < 700 -> 16f
            else -> 18f
        }
        requireView().findViewById<TextView>(R.id.dchNewSeasonAddressName).setTextSize(
            nameSizeSp
        )

        // The address uses the same thresholds as the name, so the two always match.
        val addressSizeSp = when {
            displayHeight < 550 -> 12f
            displayHeight < 650 -> 14f
            displayHeight < 700 -> 16f
            else -> 18f
        }

        requireView().findViewById<TextView>(R.id.dchNewSeasonAddressAddress).setTextSize(
            addressSizeSp
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The profile is read a single time, and every later decision in this method uses this
        // snapshot.
        val profile = sessionManager.profile
        fillNameAndAddress(activity, profile)

        val addressIsComplete = isAddressComplete(profile)
        // An incomplete address swaps in the incomplete headline and description and disables
        // ordering. The update-address button stays active.
        if (!addressIsComplete) {
            requireView().findViewById<TextView>(R.id.dchNewSeasonAddressHeadline).let {
                it.text = Strings.getRailsString(view.context, R.string.DCH_offer_new_season_modal_address_incomplete_headline, dchSessionV2)
            }
            requireView().findViewById<TextView>(R.id.dchNewSeasonAddressDescription).let {
                it.text = Strings.getRailsString(view.context, R.string.DCH_offer_new_season_modal_address_incomplete_description, dchSessionV2)
            }
            requireView().findViewById<Button>(R.id.dchNewSeasonAddressOrderButton).isEnabled = false
        }

        adjustTextSizes(addressIsComplete)

        // The default ignoreTimeout is false, so closing here logs OfferDismissed.
        requireView().findViewById<ImageView>(R.id.dchNewSeasonPromoCloseX).setOnClickListener {
            closePromotionAndDismiss()
        }

        requireView().findViewById<Button>(R.id.dchNewSeasonAddressUpdateAddressButton).setOnClickListener {
            navigator.openNewSeasonPromoDialog(3, dialog)
        }

        requireView().findViewById<Button>(R.id.dchNewSeasonAddressOrderButton).setOnClickListener {
            Log.d("Order button clicked (disabled: ${!addressIsComplete})")
            // The click handler only acts when the address was complete at view creation.
            if (addressIsComplete) {
                // The button is disabled while the request runs, to block repeat orders. Only the
                // failure callback enables it again.
                requireView().findViewById<Button>(R.id.dchNewSeasonAddressOrderButton).isEnabled = false
                sendUpdatePreferenceInProfile(
                    activity,
                    true,
                    {
                        navigator.openNewSeasonPromoDialog(4, dialog)
                    },
                    {
                        // Failure
                        requireView().findViewById<Button>(R.id.dchNewSeasonAddressOrderButton).isEnabled = true
                    })

                // This event is sent as soon as the request starts, before its result is known, so
                // it is also sent when the request fails.
                sendUsageLogEvent(UsageLogEvent.OfferAccepted)
            }
        }

        // AddressDisplayed is logged each time the view is created.
        sendUsageLogEvent(UsageLogEvent.AddressDisplayed)
    }
}
