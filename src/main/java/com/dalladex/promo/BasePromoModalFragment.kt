/*
 * Shared base for promo dialogs shown as fragments. It applies the modal theme on creation,
 * exposes the hosting BaseActivity and its navigator, and shares one PromoViewModel scoped to the
 * activity. Subclasses supply promoKey and eventLogKey. The latter tags every log sent through
 * sendUsageLogEvent, paired with a name from UsageLogEvent. The injected fields are filled by the
 * base class on attach, so they can be used only after onAttach.
 */
package com.dalladex.promo

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.Navigator
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.UsageLogService
import com.dalladex.util.Log
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Base of the injected promo modals (xmas, subscription intro, new season): the fragment form of
 * BasePromoModalDialog. Usage logs go through the UsageLogService.
 */
abstract class BasePromoModalFragment : Hilt_BasePromoModalFragment() {

    @Inject
    lateinit var dchSessionV2: DCHSessionV2

    @Inject
    lateinit var usageLogService: UsageLogService

    /**
     * Scoped to the activity, so every promo modal and the activity share one instance that
     * outlives a single dialog.
     */
    protected val promoViewModel: PromoViewModel by activityViewModels()

    /**
     * Computed again on each access. It throws when the fragment is detached or when its host is
     * not a BaseActivity.
     */
    internal val navigator: Navigator
        get() = (requireActivity() as BaseActivity).navigator

    fun requireBaseActivity(): BaseActivity = requireActivity() as BaseActivity

    /** Back press inside the modal; true when it was consumed. */
    internal open fun handleBackPressed(): Boolean = false

    /** Identifies the promo; set in every implementing class. */
    abstract val promoKey: String

    /** Key used in the offer usage log. */
    abstract val eventLogKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is built, which is when setStyle has to be called for the theme
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.Theme_DCH_V2_Dialog_Modal)
    }

    open fun closeAndDismiss() {
        Log.d("Close dialog: " + this.javaClass.simpleName)
        dismiss()
    }

    /**
     * Sends the offer usage log for this promo; a failed request is ignored. Runs on the activity's scope, so the log
     * still goes out when the modal closes right after (buy now, close).
     */
    internal fun sendUsageLogEvent(event: UsageLogEvent, triggerContext: String? = null) {
        requireActivity().lifecycleScope.launch {
            // A null triggerContext is sent as an empty string.
            usageLogService.sendOfferEventLog(eventLogKey, event.eventName, triggerContext.orEmpty())
        }
    }

    /**
     * eventName is the value that goes into the log. Renaming a constant changes nothing that is
     * recorded, but changing its string does.
     */
    enum class UsageLogEvent(val eventName: String) {
        OfferDisplayed("offer_displayed"),
        AddressDisplayed("address_displayed"),
        OfferDismissed("offer_dismissed"),
        OfferDeclined("offer_declined"),
        OfferAccepted("offer_accepted"),
        OfferBuyIntent("offer_buy_intent")
    }
}
