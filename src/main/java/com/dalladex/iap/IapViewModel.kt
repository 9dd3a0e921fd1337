/*
 * Drives the in-app purchase screen: it decides whether and in which mode the screen may open,
 * loads offerings, starts purchases or restores, and publishes screen state through uiData. A
 * purchase runs as makePurchase, then store results arriving on purchase.revCatSubscriptions,
 * which three collectors started by collectPurchaseState split by type, then checkTransaction
 * polling the session until the server reports the transaction processed. Restores follow the same
 * shape, with pollUserResponseAfterSubscriptionRestore polling the refreshed user instead. The
 * shared state is _uiData plus the token, package id, completion flag and context level, which the
 * usage logs and support text read later. collectPurchaseState should run before a purchase starts
 * so its results are observed.
 */
package com.dalladex.iap

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.dalladex.R
import com.dalladex.access.AccessStatusActive
import com.dalladex.access.U3
import com.dalladex.access.U2
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.AccessType
import com.dalladex.access.UserAccess
import com.dalladex.base.ErrorTracker
import com.dalladex.promo.Campaign
import com.dalladex.promo.PromoRepository
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import com.dalladex.util.Strings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

@HiltViewModel
class IapViewModel @Inject constructor(
    internal val session: DCHSessionV2,
    private val usageLogService: UsageLogService,
    private val sessionManager: SessionManager,
    internal val purchase: NewPurchaseRepo,
    private val dateTimeFormat: DCHDateTimeFormat,
    internal val accessStatus: AccessStatusDataSource,
    private val preferences: SharedPreferences,
    private val promoRepository: PromoRepository,
) : ViewModel() {

    /**
     * Emits true once the observed access status reports a logged-out user; null statuses are
     * skipped. The initial value comes from a direct accessStatus() read, and WhileSubscribed
     * keeps the upstream alive for one second after the last collector leaves.
     */
    val logout: StateFlow<Boolean> = accessStatus.accessStatus
        .filterNotNull()
        .map { !it.isLoggedIn }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(1.seconds), !accessStatus().isLoggedIn)

    /**
     * Starts as Loading(false, false). It is internal, and the collectors launched in
     * collectPurchaseState receive the view model itself.
     */
    internal val _uiData = MutableStateFlow<IapUiData>(IapUiData.Loading(false, false))
    val uiData: StateFlow<IapUiData> = _uiData.asStateFlow()

    /**
     * Set only by checkTransaction and read only by getSupportInfo, so it stays empty until a
     * transaction is checked.
     */
    private val purchaseTokenState = MutableStateFlow("")
    /**
     * Set to the offer id in makePurchase; the usage logs and the support text read it whenever
     * they run.
     */
    internal val packageIdState = MutableStateFlow("")
    /**
     * Reset to false by makePurchase and collectPurchaseState and set to true only after
     * checkTransaction validates. sendPurchaseCloseLogIfNotCompleted uses it to skip the close
     * log.
     */
    private val isPurchaseCompleted = MutableLiveData(false)
    internal val contextLevel = MutableLiveData("")

    /**
     * The checks are ordered. Active or U2.PausedSubscription access blocks the screen first. A
     * free trial or empty access type, or a Google-store cancellation-pending subscription, counts
     * as a free user before the ticket and subscription checks run.
     */
    fun determineIapUserMode(): IapMode {
        val status = accessStatus()
        if (status is AccessStatusActive ||
            status is U2.PausedSubscription
        ) {
            return IapMode.USER_SHOULD_NOT_ACCESS_IAP_SCREEN
        }

        val isGooglePlayStoreUser = sessionManager.getSubscriptionStore() == SessionManager.Store.GOOGLE
        val isSubscriptionWaitingOrCancellationPending = status is U2.EmptyAccessType ||
            status is U3.TimeLimitedAccess.FreeTrial ||
            (isGooglePlayStoreUser && status is U3.CancellationPendingSubscription)

        return when {
            isSubscriptionWaitingOrCancellationPending -> IapMode.FREE_USER
            status is U3.TimeLimitedAccess.TimeTicket -> IapMode.TIME_TICKET_USER
            status is U3.ActiveSubscription && isGooglePlayStoreUser -> IapMode.SUBSCRIPTION_USER
            else -> {
                // Covers anything unmatched, for example a cancellation-pending subscription from
                // another store. The error is reported and the screen is blocked.
                ErrorTracker.reportNonFatalErrorMessage("IAP screen opened, unable to determine user mode for access status ${status.javaClass.name}")
                IapMode.USER_SHOULD_NOT_ACCESS_IAP_SCREEN
            }
        }
    }

    suspend fun loadOfferings() {
        // An already displayed product list stays visible during a reload instead of being
        // replaced by the loading state.
        if (uiData.value !is IapUiData.ShowProducts) {
            _uiData.value = IapUiData.Loading(false, false)
        }

        val currentSeasonalCampaignId = preferences.getString("ses.camp.offer.key", "").orEmpty()
        val introOfferEntitlementIdentifier = preferences.getString("ses.camp.iap.offer", null)
        // Nothing is returned here. The only product handling in this class is the ProductCategory
        // collector in collectPurchaseState.
        purchase.fetchRevenueCatSubscriptions(introOfferEntitlementIdentifier, currentSeasonalCampaignId)
    }

    /**
     * Test accounts get an UNSPECIFIED error. Otherwise, after a successful restore call, the user
     * is polled until the subscription appears.
     */
    fun restorePurchases() {
        if (isTestUser()) {
            Log.e("Test users are not allowed to change access state")
            _uiData.value = IapUiData.IapUiDataError(IapUiError.UNSPECIFIED)
        } else {
            _uiData.value = IapUiData.Loading(true, false)
            viewModelScope.launch {
                val restoredSubcription = purchase.restoreSubscription(true)
                if (restoredSubcription) {
                    pollUserResponseAfterSubscriptionRestore()
                }
            }
        }
    }

    /**
     * offerId is stored as the package id before anything else, so logs and support info refer to
     * it even if the purchase later fails.
     */
    fun makePurchase(isYearlySubscription: Boolean, offerId: String, offerFlavor: SubscriptionOfferFlavor, activity: Activity) {
        if (isTestUser()) {
            Log.e("Test users are not allowed to change access state")
            _uiData.value = IapUiData.IapUiDataError(IapUiError.UNSPECIFIED)
        } else {
            isPurchaseCompleted.value = false
            packageIdState.value = offerId
            _uiData.value = IapUiData.Loading(true, false)

            viewModelScope.launch {
                // A restorable subscription is recovered and polled instead of starting a new
                // store purchase.
                val restoredSubscription = purchase.restoreSubscription(false)
                if (restoredSubscription) {
                    pollUserResponseAfterSubscriptionRestore()
                } else {
                    // Seasonal offer keys are passed only while a seasonal campaign is running.
                    // Otherwise they are an empty key and a null entitlement.
                    val currentSeasonalCampaignOfferKey =
                        if (isSeasonalCampaignRunning()) preferences.getString("ses.camp.offer.key", "").orEmpty() else ""
                    val currentSeasonalCampaignIntroOfferEntitlementIdentifier =
                        if (isSeasonalCampaignRunning()) preferences.getString("ses.camp.iap.offer", null) else null
                    // runCatching also catches coroutine cancellation, so the failure branch below
                    // rethrows it to keep cancellation working.
                    val userResponseResult = runCatching {
                        session.refreshUserOnIapAction().await()
                    }

                    when (val exception = userResponseResult.exceptionOrNull()) {
                        null -> {
                            val userResponse = userResponseResult.getOrNull() ?: return@launch
                            // The purchase is refused only when the refreshed user neither has a
                            // subscription nor may buy one through in-app purchase.
                            if (!userResponse.access.isSubscription() && !userResponse.access.purchasable.subscription.iap) {
                                Log.e("User is not allowed to purchase a subscription")
                                _uiData.value = IapUiData.IapUiDataError(IapUiError.PURCHASE_NOT_ALLOWED)
                            } else {
                                purchase.makePurchaseOrSwitchPlan(
                                    offerId,
                                    offerFlavor,
                                    activity,
                                    currentSeasonalCampaignOfferKey,
                                    currentSeasonalCampaignIntroOfferEntitlementIdentifier,
                                    offerId
                                )
                            }
                        }
                        else -> {
                            if (exception is CancellationException) throw exception
                            else {
                                // A failed refresh does not block the purchase; the store flow
                                // starts with the same arguments as on success.
                                Log.e("Unable to refresh user before purchase, proceeding with purchase")
                                purchase.makePurchaseOrSwitchPlan(
                                    offerId,
                                    offerFlavor,
                                    activity,
                                    currentSeasonalCampaignOfferKey,
                                    currentSeasonalCampaignIntroOfferEntitlementIdentifier,
                                    offerId
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun ticketExpirationDate(): String {
        return session.formattedTicketExpirationDate().orEmpty()
    }

    /**
     * A status that is not UserAccess falls back to 0 ms, which formats the epoch date Date(0).
     */
    fun getAccessValidUntilString(): String {
        val userAccess = accessStatus.accessStatus.value as? UserAccess
        val dateInMs = userAccess?.validUntilMs ?: 0L
        return dateTimeFormat.formatDateTime(Date(dateInMs))
    }

    /**
     * Branch order matters: active access is rejected before the AccessType check. For other
     * subscriptions the screen opens only when the RevenueCat user matches the Play user.
     */
    suspend fun isAllowedToShowIapScreen(context: Context?): Boolean {
        return when (val status = accessStatus()) {
            is AccessStatusActive -> false
            is AccessType -> sessionManager.isSubscripionPurchaseable()
            is U3.TimeLimitedAccess -> true
            else -> if (status.isSubscription) purchase.isRevCatUserAndPlayUserSame(context) else false
        }
    }

    /**
     * Reads a snapshot of the current campaigns, so the answer can change on the next call.
     */
    fun isIntroCampaignRunning(): Boolean {
        return promoRepository.currentCampaigns.value.any {
            it is Campaign.SubscriptionIntro
        }
    }

    fun isSeasonalCampaignRunning(): Boolean {
        return promoRepository.currentCampaigns.value.any {
            it is Campaign.Seasonal
        }
    }

    /**
     * An empty email is never a test user. Otherwise the check is an exact, case-sensitive match
     * against the fixed list.
     */
    fun isTestUser(): Boolean {
        val userEmail = sessionManager.getUserEmail()
        return if (userEmail.isEmpty()) {
            false
        } else {
            listOf(
                "tester-teacher-access@company.example",
                "tester-staff-access@company.example",
                "tester-orchestra-access@company.example",
                "tester-academy-access@company.example",
                "apptester@company.example",
                "streamtester@company.example",
                "subscription@company.example",
                "amazon-iap-sub-active@company.example",
                "apple-iap-sub-active@company.example",
                "google-iap-sub-active@company.example",
                "amazon-iap-sub-cancel-pending@company.example",
                "apple-iap-sub-cancel-pending@company.example",
                "google-iap-sub-cancel-pending@company.example",
                "google-iap-sub-paused@company.example",
                "institutional@company.example",
                "noticket@company.example",
                "subscription-locked@company.example",
                "subscription-waiting@company.example",
            ).contains(userEmail)
        }
    }

    fun shouldShowConfirmSubscriptionPurchaseDialog(): Boolean {
        // for more than 30 days show confirm dialog
        val status = accessStatus.accessStatus.value
        // Statuses without a validity date never trigger the dialog.
        if (status !is UserAccess) return false

        val thirtyDaysInMs = 30.days.inWholeMilliseconds
        // The comparison is strict. Access valid for 45 more days gives true, while exactly 30 or
        // 10 days gives false.
        return status.validUntilMs - System.currentTimeMillis() > thirtyDaysInMs
    }

    fun showWrongPackageIdHint(context: Context): Boolean {
        return false
    }

    /**
     * Returns true only when the app user is logged in, a RevenueCat user id exists, and the login
     * result holds a value. A failed result counts as false.
     */
    suspend fun checkAppUserLoggedInAndLoginRevCatAppUser(context: Context?): Boolean {
        val isDCHUserLoggedIn = accessStatus().isLoggedIn
        val userId = sessionManager.getRevCatUserId()
        return if (isDCHUserLoggedIn && !userId.isNullOrEmpty()) {
            val loginResult = purchase.loginOrConfigure(userId, context)
            loginResult.getOrNull() != null
        } else {
            false
        }
    }

    /**
     * Each call launches three more collectors on viewModelScope, and earlier ones keep running
     * until the view model is cleared. Each collector keeps only one subtype of the same flow.
     */
    fun collectPurchaseState(contextLevel: String, resources: Resources, context: Context) {
        this.contextLevel.value = contextLevel
        isPurchaseCompleted.value = false

        // completed purchases: log and validate the transaction
        viewModelScope.launch {
            purchase.revCatSubscriptions
                .map { it as? IAPSuccess }
                .filterNotNull()
                .collect(PurchaseSuccessCollector(this@IapViewModel))
        }

        // errors reported by RevenueCat
        viewModelScope.launch {
            purchase.revCatSubscriptions
                .map { it as? IAPError }
                .filterNotNull()
                .collect(CollectPurchaseState1Collector(this@IapViewModel))
        }

        // available products
        viewModelScope.launch {
            purchase.revCatSubscriptions
                .map { it as? ProductCategory }
                .filterNotNull()
                .collect(CollectPurchaseState2Collector(this@IapViewModel, context, resources))
        }
    }

    /**
     * Rules are applied in order. The active current offer wins first, a product without an offer
     * flavor gets NONE, and a seasonal campaign takes precedence over an intro campaign.
     */
    internal fun determineOfferFlavor(product: Product, hasActiveSubscription: Boolean): OfferFlavor {
        if (product.isCurrentOffer && hasActiveSubscription) {
            return OfferFlavor.CURRENTLY_ACTIVE
        }
        if (product.subscriptionOfferFlavor == SubscriptionOfferFlavor.NONE) {
            return OfferFlavor.NONE
        }
        val campaigns = promoRepository.currentCampaigns.value
        if (campaigns.firstOrNull { it is Campaign.Seasonal } != null) {
            return OfferFlavor.SEASON_OFFER
        }
        if (campaigns.firstOrNull { it is Campaign.SubscriptionIntro } != null) {
            return OfferFlavor.INTRO_OFFER
        }
        return OfferFlavor.NONE
    }

    internal fun getPriceText(product: Product, resources: Resources): String? {
        val hasOffer = product.subscriptionOfferFlavor != SubscriptionOfferFlavor.NONE
        // During pending cancellation the current product is treated as not current, so its offer
        // price text is shown again.
        val currentOffer = product.isCurrentOffer && accessStatus() !is U3.CancellationPendingSubscription
        return when (product.subscriptionPeriod) {
            // A product without a subscription period shows its raw price.
            null -> {
                product.price
            }
            SubscriptionPeriod.MONTHLY -> {
                if (hasOffer && !currentOffer) {
                    // With an offer, the plural quantity is introOfferCycles, defaulting to 1. For
                    // example, 3 cycles selects the plural for 3 with the offer price. Without an
                    // offer, basePrice is shown.
                    Strings.getRailsPluralsString(
                        resources,
                        R.plurals.DCH_productbox_monthly_subscription_pay_as_you_go_intro_offer,
                        product.introOfferCycles ?: 1,
                        session,
                        "number_of_months" to product.introOfferCycles.toString(),
                        "price" to product.price
                    )
                } else {
                    Strings.getRailsString(
                        resources,
                        R.string.DCH_monthly_subscription_price,
                        session,
                        "price" to product.basePrice
                    )
                }
            }
            SubscriptionPeriod.YEARLY -> {
                if (hasOffer && !currentOffer) {
                    Strings.getRailsPluralsString(
                        resources,
                        R.plurals.DCH_productbox_yearly_subscription_pay_as_you_go_intro_offer,
                        product.introOfferCycles ?: 1,
                        session,
                        "number_of_years" to product.introOfferCycles.toString(),
                        "price" to product.price
                    )
                } else {
                    Strings.getRailsString(
                        resources,
                        R.string.DCH_yearly_subscription_price,
                        session,
                        "price" to product.basePrice
                    )
                }
            }
        }
    }

    /**
     * Unlike getPriceText, currentOffer here ignores a pending cancellation.
     */
    internal fun getDescriptionText(product: Product, savings: String?, resources: Resources): String? {
        val hasOffer = product.subscriptionOfferFlavor != SubscriptionOfferFlavor.NONE
        val currentOffer = product.isCurrentOffer
        return when (product.subscriptionPeriod) {
            // Non-subscription products get an empty description, not null.
            null -> {
                ""
            }
            SubscriptionPeriod.MONTHLY -> {
                if (hasOffer && !currentOffer) {
                    Strings.getRailsString(
                        resources,
                        R.string.DCH_productbox_monthly_subscription_price_after_offer,
                        session,
                        "price" to product.basePrice
                    )
                } else {
                    resources.getString(R.string.DCH_productbox_monthly_subscription_description)
                }
            }
            SubscriptionPeriod.YEARLY -> {
                if (hasOffer && !currentOffer) {
                    Strings.getRailsString(
                        resources,
                        R.string.DCH_productbox_yearly_subscription_price_after_offer,
                        session,
                        "price" to product.basePrice
                    )
                } else if (savings == null) {
                    // A yearly product without an offer yields null when no savings string was
                    // computed.
                    null
                } else {
                    Strings.getRailsString(
                        resources,
                        R.string.DCH_productbox_yearly_subscription_description,
                        session,
                        "savings" to savings
                    )
                }
            }
        }
    }

    /**
     * Stores the token for the support text, then polls the server. Checks run at tries 0 through
     * 40, one second after start and about three seconds apart, and the 42nd pass reports
     * PURCHASE_VALIDATION_FAILED.
     */
    internal fun checkTransaction(purchaseToken: String, wasPaymentPlanSwitch: Boolean, wasResubscription: Boolean) {
        purchaseTokenState.value = purchaseToken
        _uiData.value = IapUiData.Loading(true, true)
        viewModelScope.launch {
            var tries = 0
            delay(INITIAL_POLLING_DELAY)
            while (true) {
                if (tries > POLLING_MAX_TRIES) {
                    Log.e("Reached maximum amount of purchase validation polls, aborting.")
                    session.sendTransactionCheckFailedError(purchaseToken)
                    _uiData.value = IapUiData.IapUiDataError(IapUiError.PURCHASE_VALIDATION_FAILED)
                    return@launch
                }
                // When uiData already holds SubscribeActionValidated, the service is not called
                // and only the counter advances.
                if (uiData.value !is IapUiData.SubscribeActionValidated) {
                    // 1. We use the service for checking whether the purchase was carried out
                    // because a subscription purchase is a rather long and more asynchronous proccess.
                    // A user can take out a subscription directly inside of the app of Google|Apple
                    // w/o logging into our website and refreshing it here. So this is our way to check
                    // whether the purchase went through or not.

                    // 2. If we receive a success response from the server, we don't have to continue
                    // polling.
                    val serviceResultCheck = session.checkTransaction(purchaseToken)
                    if (serviceResultCheck.isSuccess) {
                        val dataFromServer = serviceResultCheck.getOrNull()
                        // A successful response whose transaction is not yet processed falls
                        // through to the delay and the next poll.
                        if (dataFromServer?.transactionCheckResponse?.isTransactionProcessed == true) {
                            // if the check is successfull, we reload the user & update the
                            // access status of the session
                            session.refreshUserOnIapAction().await()
                            break
                        }
                        // 3. otherwise, keep on polling
                        delay(POLLING_INTERVAL)
                    }
                    // A failed call is logged and waits one interval, then the loop counts it as a
                    // try like any other.
                    serviceResultCheck.exceptionOrNull()?.run {
                        Log.e(this)
                        delay(POLLING_INTERVAL)
                    }
                }
                tries++
            }
            // Marking completion before the final state lets sendPurchaseCloseLogIfNotCompleted
            // skip the close log afterwards.
            isPurchaseCompleted.value = true
            // could be canceled and thus null at this moment and we are not anymore interested in logging
            contextLevel.value?.let { sendPurchaseSuccessLog(it) }
            _uiData.value = IapUiData.SubscribeActionValidated(accessStatus(), wasPaymentPlanSwitch, wasResubscription)
        }
    }

    /**
     * Fields that were never set appear empty, for example the transaction id before
     * checkTransaction runs.
     */
    fun getSupportInfo(): String {
        return """
           Account E-Mail: ${session.getUserEmail()}
           Account ID: ${session.getUserId()}
           Transaction ID: ${purchaseTokenState.value}
           Product ID: ${packageIdState.value}
    """.trimIndent()
    }

    suspend fun sendPurchaseCloseLogIfNotCompleted(contextLevel: String) {
        // The close log is skipped when the purchase completed or when the current error is
        // PAYMENT_PENDING.
        if (isPurchaseCompleted.value != true && (uiData.value as? IapUiData.IapUiDataError)?.error != IapUiError.PAYMENT_PENDING) {
            usageLogService.sendClosePurchaseUiLog(contextLevel)
        }
    }

    suspend fun sendPurchaseStartLog(contextLevel: String): Result<Unit> {
        return usageLogService.sendOpenPurchaseUiLog(contextLevel)
    }

    /**
     * Runs on the IO dispatcher within viewModelScope, so clearing the view model cancels it.
     * Exceptions from the log call are caught and dropped.
     */
    internal fun sendPurchaseStoreSuccessLog(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                usageLogService.sendPurchaseStoreSuccessLog(contextLevel.value ?: "", packageIdState.value)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uses a new scope that is not tied to viewModelScope, so clearing the view model does not
     * cancel the send. packageIdState is read when the coroutine runs.
     */
    fun sendPurchaseSuccessLog(contextLevel: String): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            usageLogService.sendPurchaseSuccessLog(contextLevel, packageIdState.value)
        }
    }

    fun sendPaymentPendingUsageLog(contextLevel: String): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            usageLogService.sendPaymentPendingLog(contextLevel, packageIdState.value)
        }
    }

    /**
     * Makes up to 41 refreshes: one second initial delay, then three seconds after each. Success
     * needs both the live access status and the persisted user response to be a subscription.
     */
    private suspend fun pollUserResponseAfterSubscriptionRestore() {
        var tries = 0
        delay(INITIAL_POLLING_DELAY)
        while (tries <= POLLING_MAX_TRIES) {
            session.refreshUserOnIapAction().await()
            if (accessStatus().isSubscription && sessionManager.isPersistedUserResponseSubscription()) {
                _uiData.value = IapUiData.SubscriptionRestored(accessStatus())
                return
            }
            delay(POLLING_INTERVAL)
            tries++
        }
        // Inside with(Log), e resolves to Log.e; the error state is set after the final refresh
        // fails.
        with(Log) {
            e("Reached maximum amount of sub restore validation polls, aborting.")
            _uiData.value =
                IapUiData.IapUiDataError(IapUiError.PURCHASE_VALIDATION_FAILED)
        }
    }

    /**
     * Worked example: 9_990_000 monthly micros times 12 gives 119_880_000. Minus a yearly
     * 99_990_000, that leaves 19_890_000, which becomes 19.89 followed by the currency symbol.
     */
    fun calculateSavingsForYearlySub(
        monthlySubAmountInMicros: Long?,
        yearlySubAmountInMicros: Long?,
        currencyCode: String?
    ): String? {
        // Either missing amount returns null immediately through the elvis returns.
        val diff = (monthlySubAmountInMicros ?: return null)
            .times(12).minus(yearlySubAmountInMicros ?: return null)
        // No saving, a loss, or a missing currency code yields null, so no savings text is shown.
        if (diff <= 0 || currencyCode == null) return null
        // Dividing by one million is exact for a Long in micros, so no rounding mode is needed
        // before formatting to at most two decimals.
        val savings = diff.toBigDecimal().divide(BigDecimal(1000000))
        val numberFormat = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 2
        }
        // The symbol depends on the default locale, and an unknown currency code makes
        // Currency.getInstance throw.
        val currencySymbol = Currency.getInstance(currencyCode).symbol
        return "${numberFormat.format(savings)} $currencySymbol"
    }

    companion object {
        /**
         * Both polling loops share these values. Counting starts at zero with an inclusive limit,
         * so each loop makes 41 attempts.
         */
        private const val POLLING_MAX_TRIES = 40
        private val INITIAL_POLLING_DELAY = 1.seconds
        /**
         * Internal, so other classes in the module can use the same interval.
         */
        internal val POLLING_INTERVAL = 3.seconds
    }
}
