/*
 * Supplies shared behaviour for the new-season promotion dialogs. It injects the country/state,
 * language and session dependencies, closes the promotion with optional dismissal logging, and
 * sends the brochure preference to the profile. In onResume it waits until the subclass's
 * contentContainer() has been laid out, then dismisses previousDialog 50 ms later, so the old
 * dialog only disappears once this one is drawn. sendUpdatePreferenceInProfile refreshes the
 * bottom navigation and calls the caller's callbacks, and on failure shows a toast.
 */
package com.dalladex.promo

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.CountryStateManager
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import javax.inject.Inject

/**
 * Base class for all new season modal dialogs
 */
abstract class NewSeasonModalBaseDialog(val previousDialog: Dialog?) : BasePromoModalDialog() {

    /**
     * These lateinit fields are filled by the injection in onCreate, so reading them before
     * onCreate has run throws.
     */
    @Inject
    lateinit var countryStateManager: CountryStateManager
    @Inject
    lateinit var language: Language
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Every subclass shares these keys unless it overrides them again, so all new-season steps use
     * the same promo and event-log keys.
     */
    override val promoKey = "newseason2021"
    override val eventLogKey = "newseason"

    /**
     * Closes the promotion and dismisses the dialog; logs the dismissal unless [ignoreTimeout] is set
     */
    internal fun closePromotionAndDismiss(ignoreTimeout: Boolean = false) {
        Log.d("Close new season promotion")
        // With ignoreTimeout set, no OfferDismissed event is sent, but closeAndDismiss runs either
        // way.
        if (!ignoreTimeout) {
            sendUsageLogEvent(UsageLogEvent.OfferDismissed)
        }
        closeAndDismiss()
    }

    /**
     * onResume calls this twice: once to check layout, and again inside the posted callback.
     */
    abstract fun contentContainer(): ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        // super must run before injection, and the lateinit fields stay unusable until this method
        // returns.
        super.onCreate(savedInstanceState)
        (context?.applicationContext as DCHApplication).component.inject(this)
    }

    override fun onResume() {
        super.onResume()

        val container = contentContainer()

        // Dismiss the previous dialog only once this dialog's content has been laid out.
        val disableParentWhenParentIsVisible: View.() -> Unit = {
            contentContainer().postDelayed({
                // This is null when the dialog came from the no-argument constructor, so nothing
                // is dismissed.
                previousDialog?.dismiss()
            }, 50)
        }

        // If the container is already laid out with no pending layout, dismissal is scheduled now;
        // otherwise a listener waits for the next layout pass.
        if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
            disableParentWhenParentIsVisible(container)
        } else {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself, so later layout changes cannot schedule the
                    // dismissal again.
                    view.removeOnLayoutChangeListener(this)
                    disableParentWhenParentIsVisible(container)
                }
            })
        }
    }

    /**
     * Sends the season brochure preference to the profile.
     * If the call is successful, also update the state in the account tab button on bottom nav
     */
    internal fun sendUpdatePreferenceInProfile(
        activity: BaseActivity,
        addressConfirmedOrderFreeBrochure: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        runAsyncIOUnbound(
            dchSessionV2.updateSeasonBrochurePreference(addressConfirmedOrderFreeBrochure),
            {
                (activity as MainActivity).updateAccountBottomNavigationState()
                onSuccess()
            },
            {
                // onFailure runs before the toast. A lost connection shows the network message
                // without a report, and any other error is reported as non-fatal and shows the
                // generic message.
                onFailure()
                val errorTextId = when {
                    CrashlyticsTracker.isLostConnection(it) -> R.string.DCH_network_error_description
                    else -> {
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Failed to send season brochure preference", it))
                        R.string.DCH_unknown_error_description
                    }
                }
                ToastHelper.showToastShort(activity, errorTextId)
            }
        )
    }
}
