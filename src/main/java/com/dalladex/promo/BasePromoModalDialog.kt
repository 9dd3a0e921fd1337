/*
 * Shared base for promo modal dialogs shown as fragments. onCreate applies the modal theme and
 * injects the promo manager, analytics tracker and session, while subclasses supply the promo key
 * and event log key. closeAndDismiss first records the promo as closed in PromoManager and then
 * dismisses the dialog. sendUsageLogEvent reports each event both to the session's offer event
 * log, run on an IO thread, and to the analytics tracker.
 */
package com.dalladex.promo

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.dalladex.R
import com.dalladex.base.AnalyticsTracker
import com.dalladex.base.BaseActivity
import com.dalladex.base.DCHApplication
import com.dalladex.base.Navigator
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Log
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Provides basic functionality for promo modal
 */
abstract class BasePromoModalDialog : AppCompatDialogFragment() {

    /**
     * Filled by injectBase in onCreate, so it must not be read before onCreate has run.
     */
    @Inject
    lateinit var promoManager: PromoManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var dchSessionV2: DCHSessionV2

    /**
     * Throws ClassCastException if the hosting activity is not a BaseActivity, and fails while the
     * fragment is detached.
     */
    internal val activity: BaseActivity
        get() = super.getActivity() as BaseActivity

    internal val navigator: Navigator
        get() = activity.navigator

    /**
     * Set this in every implementing class, this identifies the promo to the PromoManager
     */
    abstract fun getPromoKey(): String

    /**
     * Key used in analytics event
     */
    abstract fun getEventLogKey(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the modal theme to take effect.
        setStyle(STYLE_NORMAL, R.style.Theme_DCH_V2_Dialog_Modal)

        (context?.applicationContext as DCHApplication).component.injectBase(this)
    }


    /**
     * Marks the promo closed before dismissing, so PromoManager is updated even if the dismiss
     * triggers further callbacks.
     */
    internal fun closeAndDismiss() {
        Log.d("Close dialog: " + this.javaClass.simpleName)
        setPromoClosed()
        dismiss()
    }

    /**
     * Work runs on the IO scheduler and both callbacks on the main thread; the returned Disposable
     * is not tied to the fragment's lifecycle.
     */
    internal fun <T> runAsyncIOUnbound(single: Single<out T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
        return single
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ event ->
                    onSuccess(event)
                }, { throwable ->
                    onError(throwable)
                })
    }


    /**
     * Sends event log, with default success callback and error callback
     */
    internal fun sendUsageLogEvent(event: UsageLogEvent, triggerContext: String? = null) {
        // The server result and any error are both ignored, so a failed send never reaches the
        // user.
        runAsyncIOUnbound(
                dchSessionV2.sendOfferEventLog(getEventLogKey(), event.eventName, triggerContext),
                {},
                {}
        )
        // Analytics event category is "promo_" plus the event log key, e.g. "promo_earlybird" with
        // action "offer_displayed".
        analyticsTracker.trackEvent("promo_${getEventLogKey()}", event.eventName)
    }

    /**
     * Marks the promo as closed in the PromoManager.
     */
    internal fun setPromoClosed() {
        // The promo key is what PromoManager uses to identify this modal.
        promoManager.setPromoModalClosed(getPromoKey())
    }

    /**
     * eventName is the string sent both to the offer event log and to analytics.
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
