/*
 * Drives a multi-page promo modal whose page number lives in currentPage, starting at 1; the
 * showStep methods and navigateBack move it. Accepting through showStep4 or declining through
 * onPromoDeclined marks the modal closed in PromoManager, sends the brochure preference to the
 * session and logs a usage event. Each usage event has its own boolean flag, so repeat calls are
 * skipped once that flag is set. Network calls run in fire-and-forget coroutines on the IO
 * dispatcher, so callers return before the server replies.
 */
package com.dalladex.promo

import androidx.lifecycle.ViewModel
import com.dalladex.api.Language
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class NewSeasonPromoViewModel @Inject constructor(
    private val promoManager: PromoManager,
    private val dchSessionV2: DCHSessionV2,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val language: Language
) : ViewModel() {

    private val _currentPage = MutableStateFlow(1)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()
    /**
     * One flag per usage event: each log method checks its flag before sending and sets it after
     * launching the send, so later calls for the same event return early.
     */
    private val hasSendOffersDisplayedLog = MutableStateFlow(false)
    private val hasSendAddressDisplayedLog = MutableStateFlow(false)
    private val hasSendOfferAcceptedLog = MutableStateFlow(false)
    private val hasSendOfferDismissedLog = MutableStateFlow(false)
    private val hasSendOfferDeclinedLog = MutableStateFlow(false)

    fun showStep2() {
        _currentPage.update { 2 }
        logAddressDisplayed()
    }

    fun showStep3() {
        _currentPage.update { 3 }
    }

    fun showStep4(promoKey: String) {
        _currentPage.update { 4 }
        promoManager.setPromoModalClosed(promoKey)
        setPromoAcceptedOrDeniedToRemote(true)
        logOfferAccepted()
    }

    fun navigateBack() {
        val currentPage = _currentPage.value
        // Reads the current value and subtracts one, so page 3 becomes page 2.
        _currentPage.update { currentPage - 1 }
    }

    fun logOfferDisplayed() {
        if (hasSendOffersDisplayedLog.value) {
            return
        }
        sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferDisplayed)
        hasSendOffersDisplayedLog.update { true }
    }

    private fun logAddressDisplayed() {
        if (hasSendAddressDisplayedLog.value) {
            return
        }
        sendUsageLog(BasePromoModalFragment.UsageLogEvent.AddressDisplayed)
        hasSendAddressDisplayedLog.update { true }
    }

    private fun logOfferAccepted() {
        if (hasSendOfferAcceptedLog.value) {
            return
        }
        sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferAccepted)
        hasSendOfferAcceptedLog.update { true }
    }

    /**
     * The early return also skips setPromoModalClosed, so only the first dismissal marks the modal
     * closed in PromoManager.
     */
    fun logOfferDismissed(promoKey: String) {
        if (hasSendOfferDismissedLog.value) {
            return
        }
        sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferDismissed)
        promoManager.setPromoModalClosed(promoKey)
        hasSendOfferDismissedLog.update { true }
    }

    private fun logOfferDeclined() {
        if (hasSendOfferDeclinedLog.value) {
            return
        }
        sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferDeclined)
        hasSendOfferDeclinedLog.update { true }
    }

    fun onPromoDeclined(promoKey: String) {
        setPromoAcceptedOrDeniedToRemote(false)
        promoManager.setPromoModalClosed(promoKey)
        logOfferDeclined()
    }

    /**
     * Sends true when the user accepts in showStep4 and false when they decline. Failures are
     * logged at error level and otherwise ignored.
     */
    private fun setPromoAcceptedOrDeniedToRemote(userHasOrderedBrochure: Boolean) {
        Log.d("setPromoAcceptedOrDeniedToRemote $userHasOrderedBrochure")
        CoroutineScope(ioDispatcher).launch {
            try {
                dchSessionV2.updateSeasonBrochurePreference(userHasOrderedBrochure).await()
            } catch (e: Exception) {
                Log.e(e)
            }
        }
    }

    /**
     * Failures are only logged at debug level and not retried, and the caller's flag is still set,
     * so a lost event is never sent again.
     */
    private fun sendUsageLog(event: BasePromoModalFragment.UsageLogEvent) {
        Log.d("sending usage log ${event.eventName}")
        CoroutineScope(ioDispatcher).launch {
            try {
                dchSessionV2.sendOfferEventLog("newseasonp1", event.eventName, null).await()
            } catch(e: Exception) {
                Log.d(e)
            }
        }
    }

    /**
     * Street, zip and city must all be non-null and non-blank, so a zip of only spaces counts as
     * missing.
     */
    fun isAddressComplete(profile: ProfileResponse): Boolean {
        return !profile.street.isNullOrBlank() && !profile.zip.isNullOrBlank() && !profile.city.isNullOrBlank()
    }

    /**
     * For English and German, swaps in the non-breaking hyphen U+2011, so "x 7-8" becomes "x 7‑8".
     * For Spanish, it puts the no-break space U+00A0 after " 7". Either way a line break cannot
     * split the text there. Other languages get the text back unchanged.
     */
    fun makeNonBreakingHyphens(text: String): String {
        return when(language) {
            Language.English, Language.German -> text.replace(" 7-", " 7\u2011")
            Language.Spanish -> text.replace(" 7 ", " 7\u00a0")
            else -> text
        }
    }

}
