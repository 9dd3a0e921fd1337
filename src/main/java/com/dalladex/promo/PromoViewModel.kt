/*
 * Works out the promo UI state: which campaign modal, if any, appears at app start, which
 * campaigns show as account banners, and whether the account navigation badge is visible.
 * checkForRunningCampaigns collects the repository's campaign flow and, in a separate coroutine,
 * asks the repository to refresh it. On each emission it clears a shared banner list, sends
 * seasonal campaigns through setSeasonalUi and subscription-intro campaigns through access-status
 * checks, then publishes a copy of the list. Flags and timestamps kept in SharedPreferences carry
 * the user's acknowledgements, so the set...Displayed and hideYellowNavBadgeDot calls change what
 * later checks decide.
 */
package com.dalladex.promo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.access.AccessStatus
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.AccessType
import com.dalladex.access.U2
import com.dalladex.access.UserAccess
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class PromoViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val preferences: SharedPreferences,
    private val accessStatus: AccessStatusDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val usageLogService: UsageLogService,
    private val promoRepository: PromoRepository
) : ViewModel() {

    /**
     * The modal to show at app start; null means no modal.
     */
    private val _currentAppStartModal = MutableStateFlow<Campaign?>(null)
    val currentAppStartModal = _currentAppStartModal.asStateFlow()
    /**
     * Working buffer filled while one emission is processed. It is cleared at the start of each
     * emission and exposed only as the copy made at the end.
     */
    private val currentAccountBannersList = mutableListOf<Campaign>()
    private val _currentAccountBanners = MutableStateFlow<List<Campaign>>(emptyList())
    val currentAccountBanners = _currentAccountBanners.asStateFlow()

    /**
     * Kept so that a repeated call cancels the earlier collector rather than adding a second one
     * that writes to the same buffer.
     */
    private var checkForRunningCampaignsJob: Job? = null
    private val _showAccountNavBadge = MutableStateFlow(false)
    val showAccountNavBadge = _showAccountNavBadge.asStateFlow()

    /**
     * Runs on Dispatchers.Default. The modal is set only at app start while the offers flag is
     * unset, and PhaseOne is dropped once the brochure was ordered. Every seasonal campaign is
     * added as a banner and turns the badge on unless the badge was dismissed. Each call
     * overwrites the modal, so with several seasonal campaigns the last one processed wins.
     */
    private suspend fun setSeasonalUi(isAppStart: Boolean, runningCampaign: Campaign) {
        withContext(Dispatchers.Default) {
            val offersCampaignAcknowledged = preferences.getBoolean(KEY_OFFERS_CAMPAIGN_ACKNOWLEDGED, false)
            val hasShownAccountNavBadge = preferences.getBoolean(KEY_HAS_SHOWN_ACCOUNT_NAV_BADGE, false)
            val hasOrderedSeasonBrochure = sessionManager.hasOrderedSeasonBrochure()

            Log.d("Check if can show app start modal for $runningCampaign")

            val isEligibleForAppStartModal = !offersCampaignAcknowledged
            if (isAppStart && isEligibleForAppStartModal) {
                val currentRunningAppStartModal = when {
                    runningCampaign == Campaign.Seasonal.PhaseOne -> if (hasOrderedSeasonBrochure) {
                        null
                    } else {
                        runningCampaign
                    }
                    else -> runningCampaign
                }
                _currentAppStartModal.update { currentRunningAppStartModal }
            } else {
                _currentAppStartModal.update { null }
            }
            currentAccountBannersList += runningCampaign
            // This only turns the badge on; once hideYellowNavBadgeDot has stored its flag,
            // seasonal campaigns no longer show it.
            _showAccountNavBadge.update { !hasShownAccountNavBadge }

            // hide yellow dot in any case for start season brochure,
            // if the brochure was already ordered
            if (runningCampaign == Campaign.Seasonal.PhaseOne && hasOrderedSeasonBrochure) {
                _showAccountNavBadge.update { false }
            }
        }
    }

    /**
     * For tickets the banner appears once validUntilMs minus 30 days is before now. With
     * validUntil = now + 20 days, that is now - 10 days, so it shows. A missing expiry, or access
     * that is not UserAccess, falls back to 0L, which is always before now.
     */
    private fun showSubscriptionAccountBanner(): Boolean {
        val currentAccessStatus = accessStatus()
        return when {
            // Do not show banner when not logged in
            !currentAccessStatus.isLoggedIn -> false

            // Show an info banner when User has no rights
            currentAccessStatus is U2.EmptyAccessType -> true

            // Do not add banner for subscriptions
            !currentAccessStatus.isTicket -> false

            // Add banner for tickets that are valid for less than 30 more days
            else -> (currentAccessStatus as? UserAccess)?.validUntilMs?.minus(THIRTY_DAYS_MS) ?: 0L < System.currentTimeMillis()
        }
    }

    /**
     * Uses the same access and ticket rules as the banner, but the three-month window is checked
     * before the no-rights case, so users without rights also wait. A stored 0 means the modal was
     * never shown and passes the window check.
     */
    private fun showSubscriptionIntroAppStartModal(): Boolean {
        val currentAccessStatus = accessStatus()
        val lastTimeSubscriptionAppStartModalWasDisplayed = preferences.getLong(KEY_SUBSCRIPTION_CAMPAIGN_ACKNOWLEDGED, 0)
        val threeMonthsAgo = System.currentTimeMillis() - THREE_MONTHS_MS
        return when {
            // Do not show app start modal when not logged in
            !currentAccessStatus.isLoggedIn -> false

            // Do not show modal again within 3 months after last display
            lastTimeSubscriptionAppStartModalWasDisplayed >= threeMonthsAgo -> false

            // Show an app start modal when User has no rights
            currentAccessStatus is U2.EmptyAccessType -> true

            // Do not add modal for subscriptions
            !currentAccessStatus.isTicket -> false

            // Add modal for tickets that are valid for less than 30 more days
            else -> (currentAccessStatus as? UserAccess)?.validUntilMs?.minus(THIRTY_DAYS_MS) ?: 0L < System.currentTimeMillis()
        }
    }

    /**
     * The collector is cancelled and relaunched on each call, while the refresh coroutine below is
     * not tracked.
     */
    fun checkForRunningCampaigns(isAppStart: Boolean = false, context: Context) {
        checkForRunningCampaignsJob?.cancel()
        checkForRunningCampaignsJob = viewModelScope.launch {
            // Clears the badge before the first emission, so a badge left from an earlier call
            // does not stay on while the new collection starts.
            _showAccountNavBadge.update { false }
            // collectLatest cancels handling of an older emission when a newer one arrives, and
            // the next emission clears the buffer before refilling it.
            promoRepository.currentCampaigns.collectLatest { runningCampaigns ->
                currentAccountBannersList.clear()
                // No running campaigns clears the modal, the badge and the banners.
                if (runningCampaigns.isEmpty()) {
                    _showAccountNavBadge.update { false }
                    _currentAppStartModal.update { null }
                    _currentAccountBanners.update { emptyList() }
                } else {
                    runningCampaigns.forEach { runningCampaign ->
                        when (runningCampaign) {
                            Campaign.Seasonal.Xmas -> setSeasonalUi(isAppStart, runningCampaign)
                            Campaign.Seasonal.PhaseOne -> setSeasonalUi(isAppStart, runningCampaign)
                            Campaign.Seasonal.PhaseTwo -> setSeasonalUi(isAppStart, runningCampaign)
                            is Campaign.SubscriptionIntro -> {
                                // Show app start modal only if there is no other campaign to be displayed
                                if (runningCampaigns.size == 1 && isAppStart && showSubscriptionIntroAppStartModal()) {
                                    _currentAppStartModal.update { runningCampaign }
                                }
                                // Show account banners depending on the subscription state
                                if (showSubscriptionAccountBanner()) {
                                    // A running Xmas campaign has already added its own banner, so
                                    // the subscription banner is left out. PhaseOne and PhaseTwo
                                    // do not suppress it.
                                    val bannerFromSeasonalCampaign = runningCampaigns.filterIsInstance<Campaign.Seasonal.Xmas>().isNotEmpty()
                                    if (!bannerFromSeasonalCampaign) {
                                        currentAccountBannersList += runningCampaign
                                    }
                                }
                            }
                        }
                    }
                    // Publishes a snapshot, so clearing the buffer on the next emission does not
                    // change the list observers already hold.
                    _currentAccountBanners.update { currentAccountBannersList.toList() }
                }
            }
        }
        // Starts the repository refresh that feeds currentCampaigns. This launch is not stored, so
        // the cancel at the top does not affect it.
        viewModelScope.launch {
            promoRepository.checkForRunningCampaigns(context)
        }
    }

    /**
     * The stored flag keeps setSeasonalUi from showing the badge again. commit = true writes it
     * synchronously.
     */
    fun hideYellowNavBadgeDot() {
        _showAccountNavBadge.update { false }

        preferences.edit(commit = true) {
            putBoolean(KEY_HAS_SHOWN_ACCOUNT_NAV_BADGE, true)
        }
    }

    /**
     * Sends at most once per stored preferences. The flag is written before any event is sent, so
     * events are not retried on later calls. One event goes out for each running seasonal
     * campaign, and a null context is sent as an empty string.
     */
    fun sendOfferDisplayedIfApplicable(displayContext: String?) {
        val hasSentOfferDisplayed = preferences.getBoolean(KEY_HAS_SENT_OFFER_DISPLAYED, false)
        if (!hasSentOfferDisplayed) {
            preferences.edit(commit = true) { putBoolean(KEY_HAS_SENT_OFFER_DISPLAYED, true) }
            val usageLogEvent = BasePromoModalFragment.UsageLogEvent.OfferDisplayed
            promoRepository.currentCampaigns.value.forEach { runningCampaign ->
                // provide tracking key depending on the current campaign
                when (runningCampaign) {
                    // The seasonal campaigns use the key of the modal each opens. Other campaigns send
                    // nothing and log an error.
                    Campaign.Seasonal.Xmas -> "xmas"
                    Campaign.Seasonal.PhaseOne -> "newseasonp1"
                    Campaign.Seasonal.PhaseTwo -> "newseasonp2"
                    else -> {
                        Log.e("Do not forget to also implement new tracking key")
                        null
                    }
                }?.let { trackingKey ->
                    CoroutineScope(ioDispatcher).launch {
                        // Runs in a new scope on ioDispatcher, which the ViewModel does not cancel
                        // when it is cleared.
                        usageLogService.sendOfferEventLog(
                            trackingKey,
                            usageLogEvent.eventName,
                            displayContext.orEmpty()
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the flag read in setSeasonalUi. After this, seasonal campaigns no longer produce an app
     * start modal.
     */
    fun setSeasonalPromoAppStartModalDisplayed() {
        preferences.edit(commit = true) {
            putBoolean(
                KEY_OFFERS_CAMPAIGN_ACKNOWLEDGED,
                true
            )
        }
    }

    /**
     * Stores the display time, which starts the three-month wait checked in
     * showSubscriptionIntroAppStartModal.
     */
    fun setSubscriptionAppStartModalDisplayed() {
        preferences.edit(commit = true) {
            putLong(
                KEY_SUBSCRIPTION_CAMPAIGN_ACKNOWLEDGED,
                System.currentTimeMillis()
            )
        }
    }

    companion object {
        const val KEY_OFFERS_CAMPAIGN_ACKNOWLEDGED = "offers.campaign"
        const val KEY_SUBSCRIPTION_CAMPAIGN_ACKNOWLEDGED = "subscription.campaign"
        const val KEY_HAS_SHOWN_ACCOUNT_NAV_BADGE = "offers.campaign.badge"
        // a quarter of an average year (365.25 / 4 days)
        private const val THREE_MONTHS_MS = 7_889_400_000L
        const val KEY_HAS_SENT_OFFER_DISPLAYED = "usage-log.offer.displayed"
        /**
         * Thirty days in milliseconds, 2,592,000,000, used as the ticket expiry margin.
         */
        private const val THIRTY_DAYS_MS = 30 * 1000L * 60L * 60L * 24L
    }
}
