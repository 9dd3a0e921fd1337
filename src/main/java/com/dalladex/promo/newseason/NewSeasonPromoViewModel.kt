/*
 * Runs a multi-step modal for a seasonal brochure promo. It holds the current page as a StateFlow,
 * sends each usage log event at most once per ViewModel instance, and reports acceptance or
 * decline to the session in the background. It also stores a local preference flag and opens
 * brochure pages in the browser, choosing each page by language. The pages advance through
 * showStep2, showStep3 and showStep4, and navigateBack steps back one page.
 */
package com.dalladex.promo.newseason

import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.dalladex.account.ExternalLinkLoader
import com.dalladex.api.Language
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.base.BaseActivity
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.promo.BasePromoModalFragment
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.UsageLogService
import com.dalladex.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class NewSeasonPromoViewModel @Inject constructor(
    private val dchSessionV2: DCHSessionV2,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val usageLogService: UsageLogService,
    private val language: Language,
    private val preferences: SharedPreferences
): ViewModel() {

    /**
     * The page starts at 1, and showStepN sets it to an absolute value. navigateBack decrements it
     * with no lower bound, so calling it on page 1 gives 0.
     */
    private val _currentPage = MutableStateFlow(1)
    val currentPage = _currentPage.asStateFlow()

    /**
     * Each flag is set after its event is sent, so a later call for the same event does nothing
     * for the rest of this ViewModel's life.
     */
    private val hasSendOffersDisplayedLog = MutableStateFlow(false)
    private val hasSendAddressDisplayedLog = MutableStateFlow(false)
    private val hasSendOfferAcceptedLog = MutableStateFlow(false)
    private val hasSendOfferDismissedLog = MutableStateFlow(false)
    private val hasSendOfferDeclinedLog = MutableStateFlow(false)


    private fun logAddressDisplayed() {
        if (!hasSendAddressDisplayedLog.value) {
            sendUsageLog(BasePromoModalFragment.UsageLogEvent.AddressDisplayed)
            hasSendAddressDisplayedLog.value = true
        }
    }

    private fun logOfferAccepted() {
        if (!hasSendOfferAcceptedLog.value) {
            sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferAccepted)
            hasSendOfferAcceptedLog.value = true
        }
    }

    private fun logOfferDeclined() {
        if (!hasSendOfferDeclinedLog.value) {
            sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferDeclined)
            hasSendOfferDeclinedLog.value = true
        }
    }

    /**
     * The send runs in a new scope built on the IO dispatcher, not in viewModelScope, so clearing
     * the ViewModel does not cancel it and the caller returns at once.
     */
    private fun sendUsageLog(event: BasePromoModalFragment.UsageLogEvent) {
        Log.d("sending usage log ${event.eventName}")

        CoroutineScope(ioDispatcher).launch {
            usageLogService.sendOfferEventLog(
                offerKey = "newseasonp1",
                eventName = event.eventName,
                displayContext = ""
            )
        }
    }

    /**
     * Any exception is caught and only logged, so a failed update is neither retried nor shown to
     * the user.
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
     * commit writes synchronously on the calling thread, and its result is ignored; nothing in
     * this class sets the flag back to false.
     */
    private fun setSeasonalPromoAppStartModalDisplayed()  {
        val editor = preferences.edit()
        editor.putBoolean("offers.campaign", true)
        editor.commit()
    }


    /**
     * The preference flag is set before the browser opens, and German gets a different page from
     * every other language.
     */
    fun downloadBrochure(activity: BaseActivity) {
        setSeasonalPromoAppStartModalDisplayed()
        val url =  when (language) {
            Language.German -> "https://www.promo-site.example/broschuere"
            else -> "https://www.promo-site.example/brochure"
        }
        ExternalLinkLoader.openRegistrationUriInBrowser(activity, Uri.parse(url))
    }

    fun downloadPostOrderedBrochure(activity: BaseActivity) {
        val url =  when (language) {
            Language.German -> "https://www.promo-site.example/saison-broschuere"
            else -> "https://www.promo-site.example/season-brochure"
        }
        ExternalLinkLoader.openRegistrationUriInBrowser(activity, Uri.parse(url))
    }

    /**
     * Each of the three fields must be non-null and contain a non-whitespace character; for
     * example, a zip of " " returns false.
     */
    fun isAddressComplete(response: ProfileResponse): Boolean {
        return  !response.street.isNullOrBlank() &&
                !response.zip.isNullOrBlank() &&
                !response.city.isNullOrBlank()
    }

    /**
     * Only the first dismissal also sets the local preference flag.
     */
    fun logOfferDismissed() {
        if (!hasSendOfferDismissedLog.value) {
            sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferDismissed)
            setSeasonalPromoAppStartModalDisplayed()
            hasSendOfferDismissedLog.value = true
        }
    }

    fun logOfferDisplayed() {
        if (!hasSendOffersDisplayedLog.value) {
            sendUsageLog(BasePromoModalFragment.UsageLogEvent.OfferDisplayed)
            hasSendOffersDisplayedLog.value = true
        }
    }

    /**
     * Text such as "the 7-day" becomes "the 7‑day" with U+2011, so a line cannot break after the
     * 7. Only matches preceded by a space are changed.
     */
    fun makeNonBreakingHyphens(input: String): String = when(language) {
        Language.English, Language.German -> {
            input.replace(" 7-", " 7\u2011")
        }
        // In Spanish, " 7 " becomes " 7" followed by a no-break space, which keeps the 7 on the
        // same line as the next word.
        Language.Spanish -> input.replace(" 7 ", " 7\u00a0") // non breaking space
        else -> input
    }

    fun navigateBack() {
        _currentPage.value -= 1
    }

    fun onPromoDeclined() {
        setPromoAcceptedOrDeniedToRemote(false)
        setSeasonalPromoAppStartModalDisplayed()
        logOfferDeclined()
    }

    fun showStep2() {
        _currentPage.value = 2
        logAddressDisplayed()
    }

    fun showStep3() {
        _currentPage.value = 3
    }

    /**
     * Reaching page 4 counts as acceptance. The remote update has no guard and is re-sent on every
     * call, while the log is sent only once.
     */
    fun showStep4() {
        _currentPage.value = 4
        setSeasonalPromoAppStartModalDisplayed()
        setPromoAcceptedOrDeniedToRemote(true)
        logOfferAccepted()
    }

}
