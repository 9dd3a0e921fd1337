/*
 * Decides which promotional campaigns to publish to observers by combining a seasonal offer from
 * the offers data, the user's access status, stored session preferences and in-app subscription
 * data. checkForRunningCampaigns is the entry point: unless a stored override selects a fixed
 * result, it loads the offers, launches a collector on the purchase repository's subscription
 * stream and then requests the subscription fetch. The collector evaluates allow and deny
 * constraints, banner dates and subscription availability before publishing a list. An atomic flag
 * keeps one check in progress at a time: the override branches reset it directly, and the default
 * path resets it from the collector. setNewOverride persists the override and updates its flow,
 * and the constructor reads it back on creation.
 */
package com.dalladex.promo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dalladex.access.AccessStatus
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.U1
import com.dalladex.access.U2
import com.dalladex.access.U3
import com.dalladex.api.session.responses.OffersResponse.Offer
import com.dalladex.base.ErrorTracker
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.iap.ProductCategory
import com.dalladex.iap.SubscriptionInfo
import com.dalladex.iap.SubscriptionOfferFlavor
import com.dalladex.iap.SubscriptionPeriod
import com.dalladex.promo.PromoRepository.PromoOverride
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Campaign results and the override are exposed as StateFlows, so callers read the latest value
 * without running the check again.
 */
class DefaultPromoRepository @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getOffersJson: GetOffersJsonUseCase,
    private val preferences: SharedPreferences,
    private val purchaseRepo: NewPurchaseRepo,
    private val sessionManager: SessionManager,
    private val accessStatus: AccessStatusDataSource,
) : PromoRepository {

    /**
     * Scratch list rebuilt for each handled category; only a copy made by toList is published, so
     * later clears do not change what observers already hold.
     */
    private val currentCampaignsList = mutableListOf<Campaign>()
    private val _currentCampaigns: MutableStateFlow<List<Campaign>> = MutableStateFlow(emptyList())
    override fun getCurrentCampaigns(): StateFlow<List<Campaign>> = _currentCampaigns.asStateFlow()

    /**
     * Seeded from preferences at construction, so an override set through setNewOverride is still
     * in effect after the repository is recreated.
     */
    private val _campaignOverride = MutableStateFlow(currentOverride())
    override fun getCampaignOverride(): StateFlow<PromoOverride> = _campaignOverride.asStateFlow()
    /**
     * Claimed by getAndSet at the start of a check and reset when that check ends; a second call
     * arriving in between returns at once without doing any work.
     */
    private val isCheckingForRunningCampaigns = AtomicBoolean(false)

    /**
     * Checks for the given [accessStatus], [preferences] and the [constraint] whether the constraint is met
     *
     * @return True if [constraint] is met
     */
    private fun areConstraintCriteriaMet(
        accessStatus: AccessStatus,
        constraint: Offer.UserConstraint?,
        iapSubscriptionInfo: SubscriptionInfo?,
    ): Boolean {
        // Returns true as soon as any one criterion matches, in the order state, customer group,
        // then the nested access constraint, so the criteria are alternatives rather than all
        // required; a missing constraint matches nothing.
        if (constraint == null) {
            return false
        }

        val constraintStates = constraint.states

        // Matching needs the exact entry "U1" or "u1" (and likewise for U2 and U3) together with
        // the runtime type of the status; a status of any other type falls through to the next
        // criterion.
        if (!constraintStates.isNullOrEmpty()) {
            if (accessStatus is U1 && (constraintStates.contains("U1") || constraintStates.contains("u1"))) {
                return true
            } else if (accessStatus is U2 &&
                (constraintStates.contains("U2") || constraintStates.contains("u2"))
            ) {
                return true
            } else if (accessStatus is U3 && (constraintStates.contains("U3") || constraintStates.contains("u3"))) {
                return true
            }
        }

        val constraintCustomerGroup = constraint.customerGroup
        // The customer group saved under "ses.USER_CUST_GROUP"; the criterion passes when the
        // constraint's group value contains it.
        val userCustomerGroup = preferences.getString("ses.USER_CUST_GROUP", "")

        if (!constraintCustomerGroup.isNullOrEmpty() && constraintCustomerGroup.contains(userCustomerGroup)) {
            return true
        }

        // Only reached when neither the state nor the customer group matched.
        return isAccessConstraintMet(accessStatus, constraint.access, iapSubscriptionInfo)
    }

    /**
     * Looks up the stored name among the PromoOverride entries; an unknown or absent name yields
     * NONE.
     */
    private fun currentOverride(): PromoOverride {
        return PromoOverride.entries.firstOrNull {
            it.name == preferences.getString("debug.promo.override", "")
        } ?: PromoOverride.NONE
    }

    /**
     * As with the user constraint, any single matching rule returns true, tried in the order
     * ticket type, ticket end time, remaining days, subscription state, then stored subscription
     * status; a null constraint gives false.
     */
    private fun isAccessConstraintMet(
        accessStatus: AccessStatus,
        constraint: Offer.AccessConstraint?,
        iapSubscriptionInfo: SubscriptionInfo?,
    ): Boolean {
        if (constraint == null) {
            return false
        }

        val accessTypes = constraint.accessTypes
        // The ticket type stored under "ses.TICKET_TYPE" must appear among the allowed access
        // types.
        if (!accessTypes.isNullOrEmpty() &&
            accessTypes.contains(preferences.getString("ses.TICKET_TYPE", ""))
        ) {
            return true
        }

        val ticketUntil = constraint.ticketUntil
        // Statuses that are not U3.TimeLimitedAccess compare as -1, so they match only when gt is
        // below -1; a time-limited status valid until 2,000,000 ms with gt 1,000,000 returns true.
        if (ticketUntil?.gt != null &&
           (((accessStatus as? U3.TimeLimitedAccess)?.validUntilMs ?: -1) > ticketUntil.gt)
        ) {
            return true
        }

        val ticketRemainingDays = constraint.ticketRemainingDays
        // Remaining time is counted in whole days, truncated by integer division: 36 hours left
        // gives 1, which does not exceed a gt of 1. Only U3.TimeLimitedAccess statuses are
        // considered.
        if (ticketRemainingDays?.gt != null) {
            (accessStatus as? U3.TimeLimitedAccess)
                ?.let { access ->
                    val diffInDays = (access.validUntilMs - System.currentTimeMillis()) / 24L / 60L / 60L / 1000L
                    if (diffInDays > ticketRemainingDays.gt) {
                        return true
                    }
                }
        }

        val subscriptionStates = constraint.subscriptionStates
        // Each listed state is tried in turn and the first one met wins; without subscription info
        // this rule is skipped.
        if (!subscriptionStates.isNullOrEmpty() && iapSubscriptionInfo != null) {
            for (state in subscriptionStates) {
                if (isSubscriptionStateConditionMet(iapSubscriptionInfo, state)) {
                    return true
                }
            }
        }

        val additionalDetail = constraint.additionalDetail
        val status = additionalDetail?.status
        // Compares the subscription status stored under "ses.TICKET_SUBSCRIPTION_STATUS" with the
        // constraint's status value.
        if (!status.isNullOrEmpty() && status.contains(preferences.getString("ses.TICKET_SUBSCRIPTION_STATUS", ""))) {
            return true
        }

        return false
    }

    /**
     * Never allows the purchase screen for U1, asks the session manager for U2 and always allows
     * it for U3.TimeLimitedAccess. Other statuses are allowed only when they are subscriptions and
     * the purchase repository's same-user check passes for this context.
     */
    private suspend fun isAllowedToShowIapScreen(
        status: AccessStatus,
        context: Context,
    ): Boolean {
        return when (status) {
            is U1 -> false
            is U2 -> sessionManager.isSubscripionPurchaseable()
            is U3.TimeLimitedAccess -> true
            else -> if (status.isSubscription()) {
                purchaseRepo.isRevCatUserAndPlayUserSame(context)
            } else {
                false
            }
        }
    }

    /**
     * Decides from the banner dates whether the seasonal offer is live now; the
     * IGNORE_BANNER_DATES override wins even when no offer was found.
     */
    private fun isSeasonalOfferRunning(seasonalOffer: Offer?): Boolean {
        if (campaignOverride.value == PromoOverride.IGNORE_BANNER_DATES) {
            Log.d("Seasonal campaign running debug override is active, regard campaign as running")
            return true
        } else if (seasonalOffer == null) {
            return false
        }

        val campaignStartDate = parseIsoTimestamp(seasonalOffer.dates.bannerBegin)
        val campaignEndDate = parseIsoTimestamp(seasonalOffer.dates.bannerEnd)

        val currentTime = System.currentTimeMillis()

        Log.d("Parsed banner start date: ${campaignStartDate?.time}, end: ${campaignEndDate?.time}, now: $currentTime")

        // A start date that failed to parse counts as never started (Long.MAX_VALUE), so the offer
        // stays off; an unparsable end date counts as no end at all.
        val notStarted = currentTime < (campaignStartDate?.time ?: Long.MAX_VALUE)
        // Both bounds are inclusive: at exactly the start or the end millisecond the offer still
        // counts as running.
        val ended = campaignEndDate != null && currentTime > campaignEndDate.time

        if (notStarted) Log.d("Campaign has not started yet.")
        if (ended) Log.d("Campaign has ended.")

        return !notStarted && !ended
    }

    private fun isSubscriptionStateConditionMet(
        subscriptionInfo: SubscriptionInfo,
        subscriptionState: Offer.SubscriptionStateConstraint,
    ): Boolean {
        // Check if plan is active
        // Must have plan if stated, none is not a value
        if (subscriptionState.plan.isNotEmpty()) {
            // Plan names compare case-insensitively; any plan other than monthly or yearly can
            // never be met.
            when (subscriptionState.plan.lowercase(Locale.getDefault())) {
                "monthly" -> {
                    if (subscriptionInfo.subscriptionPeriod != SubscriptionPeriod.MONTHLY) return false
                }
                "yearly" -> {
                    if (subscriptionInfo.subscriptionPeriod != SubscriptionPeriod.YEARLY) return false
                }
                else -> return false

            }
        }

        // Check cancel status
        // isCancelled is the negative of renewing status
        if (subscriptionState.cancelled != !(subscriptionInfo.isRenewing)) return false

        // Check subscription age
        // If originalPurchaseDateMs is null, requirement is unachievable so return false
        val subscriptionAge = subscriptionInfo.originalPurchaseDateMs ?: return false
        // Age is counted in whole elapsed days, truncated: a purchase 10.5 days ago counts as 10,
        // which fails a gt of 10 and passes a gt of 9.
        if ((System.currentTimeMillis() - subscriptionAge) / 24 / 60 / 60 / 1000 > subscriptionState.subscriptionAgeDays.gt) return true

        return false
    }

    /**
     * The pattern has no zone, so the text is read in the formatter's default time zone. A parse
     * failure is reported as a non-fatal error and gives null, which callers treat as a missing
     * date.
     */
    private fun parseIsoTimestamp(isoDate: String): Date? {
        // A new formatter is made on each call, since SimpleDateFormat holds mutable parsing state
        // and is not thread-safe.
        var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            return dateFormat.parse(isoDate)
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to parse $isoDate", e))
        }
        return null
    }

    /**
     * The current override selects either the real offers check or a fixed outcome that ignores
     * offers and purchases.
     */
    override suspend fun checkForRunningCampaigns(context: Context) {
        // getAndSet makes the test and the claim one atomic step, so two concurrent callers cannot
        // both pass.
        if (isCheckingForRunningCampaigns.getAndSet(true)) {
            Log.d("Already checking for running campaigns, skipping")
            return
        }
        // Status is read once here for the override branches; the collector reads a fresh value
        // when its data arrives.
        val status = accessStatus()
        when (campaignOverride.value) {
            PromoOverride.NONE,
            PromoOverride.IGNORE_BANNER_DATES -> {
                // On this path the function returns once the offers are loaded and the fetch is
                // requested. The result is published later from the launched coroutine, and the
                // flag stays set until then.
                withContext(ioDispatcher) {
                    val offers = getOffersJson()
                    // Only the offer with this key is used. When it is absent, seasonalOffer is
                    // null, every constraint check returns false and the banner check returns
                    // false unless dates are ignored.
                    val seasonalOffer = offers?.links?.offers?.find { it.key == "newseason26p2" }
                    // A new scope not tied to the caller, so the collector outlives the
                    // withContext block and is not cancelled along with the caller.
                    CoroutineScope(ioDispatcher).launch {
                        try {
                            // Bounds the wait for subscription data; if nothing arrives within
                            // five seconds the timeout cancels the collector, and the catch below
                            // resets the flag.
                            withTimeout(5.seconds) {
                                Log.d("Requesting IAP data for campaign info")
                                // Only emissions of type ProductCategory are handled, and each one
                                // rebuilds the list from scratch.
                                purchaseRepo.revCatSubscriptions.filterIsInstance<ProductCategory>().collect { category ->
                                    currentCampaignsList.clear()
                                    val accessStatus = accessStatus()
                                    // When the offer is not running, the stored campaign and badge
                                    // entries are removed as a side effect.
                                    val isSeasonal2Running: Boolean = isSeasonalOfferRunning(seasonalOffer).also { isRunning ->
                                        if (!isRunning) {
                                            preferences.edit {
                                                remove("offers.campaign")
                                                remove("offers.campaign.badge")
                                            }
                                        }
                                    }
                                    val iapSubscriptionInfo = purchaseRepo.getSubscriptionInfo(context)
                                    Log.d("Check if offers.json constraints are met")
                                    // Four checks, allow and deny, each for constraints on every
                                    // device and for in-app purchase devices, all made against the
                                    // same status and subscription info.
                                    val userAllowedAllPlatforms = areConstraintCriteriaMet(accessStatus, seasonalOffer?.constraints?.allow?.everyDeviceConstraint, iapSubscriptionInfo)
                                    val userAllowedGooglePlatform = areConstraintCriteriaMet(accessStatus, seasonalOffer?.constraints?.allow?.iapDeviceConstraint?.user, iapSubscriptionInfo)
                                    val userDeniedAllPlatforms = areConstraintCriteriaMet(accessStatus, seasonalOffer?.constraints?.deny?.everyDeviceConstraint, iapSubscriptionInfo)
                                    val userDeniedGooglePlatform = areConstraintCriteriaMet(accessStatus, seasonalOffer?.constraints?.deny?.iapDeviceConstraint?.user, iapSubscriptionInfo)

                                    val isUserAllowedByDevConstraint = userAllowedAllPlatforms || userAllowedGooglePlatform
                                    val isUserDeniedByDevConstraint = userDeniedAllPlatforms || userDeniedGooglePlatform
                                    // Allow overrides deny: deny met alone gives false, both met
                                    // gives true, and neither met (as with no offer) gives true.
                                    val isUserNotBlacklistedByDevConstraint = isUserAllowedByDevConstraint || !isUserDeniedByDevConstraint

                                    Log.d("Constraint check complete: " +
                                            "\nallow constraint for all devices met: $userAllowedAllPlatforms " +
                                            "\nallow constraint for subscription IAP devices met: $userAllowedGooglePlatform " +
                                            "\ndeny constraint for all devices met: $userDeniedAllPlatforms " + "\n" +
                                            "deny constraint for subscription IAP devices met: $userDeniedGooglePlatform " +
                                            "\n => user is eligible for dev-determined campaign: $isUserNotBlacklistedByDevConstraint")

                                    // Phase one is added on eligibility alone. Because
                                    // showSeasonal2Campaign is then false, the intro check below
                                    // may add a second entry to the same list.
                                    if (isUserNotBlacklistedByDevConstraint && CURRENT_SEASONAL_CAMPAIGN == Campaign.Seasonal.PhaseOne) {
                                        currentCampaignsList.add(CURRENT_SEASONAL_CAMPAIGN)
                                    }

                                    // A denied user gets the badge flag stored as false under
                                    // "offers.campaign.badge".
                                    if (isUserNotBlacklistedByDevConstraint.not()) {
                                        Log.d("Seasonal campaign is running but denied to this user. Proceed to check for intro offers")
                                        preferences.edit {
                                            putBoolean("offers.campaign.badge", false)
                                        }
                                    }

                                    val isSeasonal2Campaign = CURRENT_SEASONAL_CAMPAIGN == Campaign.Seasonal.PhaseTwo
                                    val canAccessIap = isAllowedToShowIapScreen(accessStatus, context)
                                    val yearlySubscription = category.subscriptions.find { it.subscriptionPeriod == SubscriptionPeriod.YEARLY }
                                    // True when a yearly product exists and either it is not the
                                    // current offer or the subscription is not renewing. With no
                                    // subscription info the second part is false; with no yearly
                                    // product the result is false.
                                    val hasYearlySubscriptionAvailableAndNotSubscribedYet = yearlySubscription?.let {
                                        !it.isCurrentOffer || (iapSubscriptionInfo?.isRenewing == false)
                                    } ?: false

                                    val isChristmasCampaign = CURRENT_SEASONAL_CAMPAIGN == Campaign.Seasonal.Xmas
                                    // && binds tighter than ||, so a Christmas campaign shows
                                    // regardless of the other conditions. Phase two needs
                                    // eligibility, a yearly offer, running dates and purchase
                                    // access all together.
                                    val showSeasonal2Campaign = isUserNotBlacklistedByDevConstraint &&
                                            isSeasonal2Campaign &&
                                            hasYearlySubscriptionAvailableAndNotSubscribedYet &&
                                            isSeasonal2Running && // running campaign
                                            canAccessIap ||
                                            isChristmasCampaign

                                    Log.d("Loaded offers and checked for access and availability. " +
                                                  "\nuser is not blacklisted / whitelisted: $isUserNotBlacklistedByDevConstraint " +
                                                  "\nseasonal phase 2 campaign is running: $isSeasonal2Campaign " +
                                                  "\nuser can access IAP: $canAccessIap " +
                                                  "\nannual subscription is available and user has not yet subscribed: $hasYearlySubscriptionAvailableAndNotSubscribedYet" +
                                                  "\ncan show campaign: $showSeasonal2Campaign")

                                    // With no seasonal campaign shown, an intro offer is added
                                    // only when a subscription is purchasable and a monthly
                                    // product with the INTRO_OFFER flavor exists. The first such
                                    // product is used, and missing cycles become 0.
                                    if (!showSeasonal2Campaign) {
                                        // No seasonal campaign: offer an introductory subscription campaign instead
                                        if (sessionManager.isSubscripionPurchaseable()) {
                                            val monthlySubscriptionList = category.subscriptions.filter { it.subscriptionPeriod == SubscriptionPeriod.MONTHLY }
                                            val offer = monthlySubscriptionList.find { it.subscriptionOfferFlavor == SubscriptionOfferFlavor.INTRO_OFFER }
                                            if (offer != null) {
                                                Log.d("Showing intro offer campaign")
                                                currentCampaignsList.add(
                                                    Campaign.SubscriptionIntro(
                                                        subscriptionIntroCycles = offer.introOfferCycles ?: 0,
                                                        introSubscriptionPrice = offer.price,
                                                        standardSubscriptionPrice = offer.basePrice
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        Log.d("Showing IAP seasonal campaign, skip check for sub intro campaign")
                                        currentCampaignsList.add(CURRENT_SEASONAL_CAMPAIGN)
                                    }

                                    _currentCampaigns.update { currentCampaignsList.toList() }
                                    val campaignList = currentCampaigns.value
                                    // When the published list has no seasonal campaign, the stored
                                    // campaign offer keys are cleared.
                                    val isSeasonalCampaign = campaignList.filterIsInstance<Campaign.Seasonal>().isNotEmpty()
                                    if (!isSeasonalCampaign) {
                                        preferences.edit {
                                            remove("ses.camp.offer.key")
                                            remove("ses.camp.iap.offer")
                                        }
                                    }
                                    // The flag is cleared here on success. cancel() then ends the
                                    // enclosing coroutine, so only the first category is handled,
                                    // and the resulting cancellation passes through the catch
                                    // below.
                                    isCheckingForRunningCampaigns.set(false)
                                    cancel()
                                }
                            }
                        } catch (ex: Throwable) {
                            // Any failure, including the timeout and the cancellation above,
                            // clears the flag. Cancellation is rethrown so the coroutine ends as
                            // cancelled, while other errors stop here.
                            isCheckingForRunningCampaigns.set(false)
                            if (ex is CancellationException) {
                                throw ex
                            }
                        }
                    }
                    // Requested after the collector is launched; a missing offer passes a null id
                    // and the fallback key.
                    purchaseRepo.fetchRevenueCatSubscriptions(seasonalOffer?.expectedOfferId, seasonalOffer?.key ?: "")
                }
            }
            // Override branches publish a fixed result synchronously and clear the flag without
            // reading offers or purchases.
            PromoOverride.X_MAS -> {
                // Parsed as (U2 but not PausedSubscription) or U3.TimeLimitedAccess; every other
                // status gets an empty list.
                var seasonalCampaignAvailable = status is U2 && status !is U2.PausedSubscription ||
                        status is U3.TimeLimitedAccess

                if (seasonalCampaignAvailable) {
                    _currentCampaigns.update {
                        listOf(
                            Campaign.Seasonal.Xmas,
                        )
                    }
                } else {
                    _currentCampaigns.update {
                        emptyList()
                    }
                }
                isCheckingForRunningCampaigns.set(false)
            }
            // Publishes one intro campaign with fixed prices and one cycle, whatever the status.
            PromoOverride.SUBSCRIPTION_INTRO -> {
                _currentCampaigns.update {
                    listOf(
                        Campaign.SubscriptionIntro(
                            subscriptionIntroCycles = 1,
                            introSubscriptionPrice = "12,34$",
                            standardSubscriptionPrice = "56,78$",
                        ),
                    )
                }
                isCheckingForRunningCampaigns.set(false)
            }
            // Also clears the stored campaign offer keys, as the default path does when no
            // seasonal campaign is shown.
            PromoOverride.FORCE_DISABLED -> {
                _currentCampaigns.update {
                    emptyList()
                }
                isCheckingForRunningCampaigns.set(false)
                preferences.edit {
                    remove("ses.camp.offer.key")
                    remove("ses.camp.iap.offer")
                }
            }
            PromoOverride.NEW_SEASON_P1 -> {
                // For U1 nothing is published, so the previous list stays in place.
                if (status !is U1) {
                    _currentCampaigns.update {
                        listOf(
                            Campaign.Seasonal.PhaseOne,
                        )
                    }
                }

                isCheckingForRunningCampaigns.set(false)
            }
            // Same status test as X_MAS, but publishing phase two instead.
            PromoOverride.NEW_SEASON_P2 -> {
                val isSeasonalCampaignAutoDetected = status is U2 && status !is U2.PausedSubscription ||
                        status is U3.TimeLimitedAccess

                if (isSeasonalCampaignAutoDetected) {
                    _currentCampaigns.update {
                        listOf(
                            Campaign.Seasonal.PhaseTwo,
                        )
                    }
                } else {
                    _currentCampaigns.update {
                        emptyList()
                    }
                }
                isCheckingForRunningCampaigns.set(false)
            }
        }
    }

    /**
     * Writes the name to preferences first so currentOverride finds it on the next construction,
     * then updates the flow. The new value takes effect on the next checkForRunningCampaigns call,
     * which reads it at the start.
     */
    override fun setNewOverride(override: PromoOverride) {
        preferences.edit {
            putString("debug.promo.override", override.name)
        }
        _campaignOverride.update { override }
    }
}

/** The seasonal campaign this build runs, as named in PromoRepository. */
private val CURRENT_SEASONAL_CAMPAIGN: Campaign.Seasonal = PromoRepository.companion.getCURRENT_SEASONAL_CAMPAIGN()
