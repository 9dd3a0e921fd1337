/*
 * Wraps the RevenueCat purchases SDK and a Play Billing data source, and publishes product lists
 * and purchase outcomes as state flows. There are two separate pipelines.
 * fetchPlayBillingSubscriptions fills the Play Billing flow. fetchRevenueCatSubscriptions loads an
 * offering, caches it in currentOffering and currentProducts, and publishes a ProductCategory.
 * Purchases, restores and offering errors all write into that same RevenueCat flow, so the UI sees
 * Loading, IAPError or IAPSuccess there. loginOrConfigure has to configure the SDK first; until
 * then most other calls end early with an error, null or false.
 */
package com.dalladex.iap

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.dalladex.base.AdjustTracker
import com.dalladex.base.ApplicationScope
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.amazon.AmazonConfiguration
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.StoreTransaction
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * revenueCatKey is the API key passed to the configuration builders. store selects both the
 * configuration type and the purchase path. setDebugLogLevel chooses DEBUG over ERROR logging.
 * appScope runs work that must outlive the caller, such as the refresh after a purchase.
 */
class DefaultPurchaseRepo @Inject constructor(
        private val revenueCatKey: String,
        private val revenueCat: RevenueCatDataSource,
        private val store: Store,
        private val adjustTracker: AdjustTracker,
        private val googlePlayBillingClientDataSource: GooglePlayBillingClientDataSource,
        private val setDebugLogLevel: Boolean,
        private val convertToProductCategory: ConvertToProductCategory,
        @ApplicationScope private val appScope: CoroutineScope,
) : NewPurchaseRepo {

    /**
     * makePurchaseOrSwitchPlan looks up packages here by identifier. If no offering has been
     * fetched yet, a purchase ends with PURCHASE_FAILED.
     */
    private val currentOffering = MutableStateFlow<Offering?>(null)
    /**
     * Holds the subscriptions of the last converted offering. getSubscriptionInfo reads the
     * current-offer entry to get the renewal period, so it returns null until a fetch has filled
     * this list.
     */
    private val currentProducts = mutableListOf<Product>()

    // Google play
    private val isFetchingProductsFromBillingSdk = AtomicBoolean(false)
    /**
     * Starts as Loading and is reset to Loading at the start of each Play Billing fetch.
     */
    private val _playBillingProducts = MutableStateFlow<PurchaseRepoData>(Loading)
    private val playBillingProducts = _playBillingProducts.asStateFlow()


    // Revenue cat
    private val isFetchingProductsFromRevCat = AtomicBoolean(false)
    /**
     * Fetch, purchase, restore, clearError and getOffering's error path all write this one flow,
     * so the last writer decides what the UI shows.
     */
    private val _revCatSubscriptions = MutableStateFlow<PurchaseRepoData>(Loading)
    private val revCatSubscriptions = _revCatSubscriptions.asStateFlow()

    override fun getPlayBillingProducts(): StateFlow<PurchaseRepoData> {
        return playBillingProducts
    }

    override fun getRevCatSubscriptions(): StateFlow<PurchaseRepoData> {
        return revCatSubscriptions
    }

    override suspend fun fetchPlayBillingSubscriptions() {
        // getAndSet checks and claims the flag in one atomic step. A concurrent second call
        // returns at once instead of opening another connection; the flag is released at the end.
        if (isFetchingProductsFromBillingSdk.getAndSet(true)) {
            Log.d("Already fetching products from Billing SDK")
            return
        }
        Log.d("Fetch products from Play Billing SDK")
        _playBillingProducts.value = Loading

        // The category id is taken from the first product, so the success path expects a non-empty
        // product list.
        googlePlayBillingClientDataSource.connectToGooglePlayAndGetProducts()
                .onSuccess { products ->
                    val productCategory = ProductCategory(
                            products.first().packageId,
                            products)
                    _playBillingProducts.emit(productCategory)
                }
                .onFailure {
                    // Every failure is mapped to LOADING_OFFERINGS_FAILED with a fixed sdk error
                    // name; the underlying cause is not passed on.
                    _playBillingProducts.emit(IAPError(
                            IapUiError.LOADING_OFFERINGS_FAILED,
                            sdkErrorName = "UnableToFetchBillingProducts"
                    ))
                }

        isFetchingProductsFromBillingSdk.set(false)
    }

    /**
     * The campaign arguments are only forwarded to convertToProductCategory, where they shape the
     * resulting ProductCategory.
     */
    override suspend fun fetchRevenueCatSubscriptions(campaignOfferId: String?, campaignKey: String?) {
        if (isFetchingProductsFromRevCat.getAndSet(true)) {
            Log.d("Already fetching products from RevenueCat SDK")
            return
        }
        Log.d("Fetch products from RevenueCat SDK")
        _revCatSubscriptions.value = Loading

        // Without a configured SDK there is nothing to query, so NOT_INITIALISED is published
        // instead of a product list.
        if (!revenueCat.isConfigured) {
            ErrorTracker.reportNonFatalErrorMessage(
                    "loadOfferings() called while purchases SDK is not configured and no Play Billing products are loaded"
            )
            _revCatSubscriptions.value = IAPError(IapUiError.NOT_INITIALISED, "RC_SDK_NOT_CONFIGURED")
            Log.e("Unable to load offerings, purchases SDK is not configured")
            // The flag must be released before this early return, otherwise every later call would
            // take the already-fetching path.
            isFetchingProductsFromRevCat.set(false)

            return
        }

        // A customer info failure is tolerated; the converter then receives null.
        val customerInfo = getCustomerInfo().getOrNull()

        // getOffering publishes its own IAPError on failure, so onFailure has nothing to do. A
        // success carrying null means there is no offering to show.
        getOffering()
                .onSuccess { offeringOrNull ->
                    if (offeringOrNull == null) {
                        _revCatSubscriptions.value = IAPError(IapUiError.NO_OFFERINGS_FOUND, "")
                        isFetchingProductsFromRevCat.set(false)

                        // Result.onSuccess is inline, so this bare return leaves the whole
                        // function. That is why the flag is cleared just above.
                        return
                    }

                    currentOffering.value = offeringOrNull

                    val productCategory = convertToProductCategory(offeringOrNull, customerInfo, campaignKey, campaignOfferId)

                    // The list is cleared and refilled in place, so it always matches the offering
                    // stored just above.
                    currentProducts.clear()
                    currentProducts += productCategory.subscriptions

                    _revCatSubscriptions.value = productCategory
                }
                .onFailure {
                    // Errors are taken care of in getOffering
                }

        // Reached after a non-null offering or a failure; both paths release the flag here.
        isFetchingProductsFromRevCat.set(false)
    }

    /**
     * If the SDK access throws UninitializedPropertyAccessException, the caller gets "unknown"
     * instead of an exception.
     */
    override fun getStoreFrontCountryCode(): String = try { revenueCat.getStoreFrontCountryCode() } catch (e: UninitializedPropertyAccessException) { "unknown" }

    /**
     * Hands out a function reference, so callers can trigger linking later with their own campaign
     * and context.
     */
    override fun getLinkRevCatAndAdjust(): (String?, Context) -> Unit =
        ::launchLinkRevCatAndAdjust

    private fun launchLinkRevCatAndAdjust(campaign: String?, context: Context) {
        // Runs on appScope so the link is not cancelled with the caller. Linking happens only when
        // tracking is enabled and an ad id is available; the device's ANDROID_ID is sent along.
        appScope.launch {
            val adId = adjustTracker.getAdId()

            if (adjustTracker.isEnabled() && adId != null) {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

                revenueCat.linkWithAdjust(adId, androidId, campaign)
            }
        }
    }

    override fun getStore() = store

    /**
     * Resets only the RevenueCat flow; the Play Billing flow keeps its value.
     */
    override fun clearError() {
        _revCatSubscriptions.value = Loading
    }

    /**
     * Returns null unless every requirement holds: the SDK is configured, the users match, there
     * is an expiration date, loaded products include a current offer, and renewal status arrives
     * within three seconds.
     */
    override suspend fun getSubscriptionInfo(context: Context): SubscriptionInfo? {
        Log.d("getSubscriptionInfo()")

        if (!revenueCat.isConfigured) {
            Log.d("RevenueCat not configured")
            return null
        }

        if (!isRevCatUserAndPlayUserSame(context)) {
            Log.d("RevCat user and Google Play user differ, returning null")
            return null
        }

        val customerInfo = getCustomerInfo().getOrNull()

        // Date.time gives milliseconds since the epoch. This value becomes renewalDate unchanged.
        val expirationTime = customerInfo?.latestExpirationDate?.time

        if (expirationTime == null) {
            Log.d("No subscription in customer info found")

            return null
        }

        if (currentProducts.isEmpty()) {
            Log.d("Rev cat subscriptions are empty")

            return null
        }

        // want to get renewal period of current plan
        val renewalPeriod = currentProducts.firstOrNull { it.isCurrentOffer }?.subscriptionPeriod

        // Null when no loaded product is flagged isCurrentOffer, or when that product has no
        // subscriptionPeriod.
        if (renewalPeriod == null) {
            Log.d("RenewalPeriod is null")

            return null
        }

        // check if subscription is automatically renewing
        val billingDataSourceIsRenewing = withTimeoutOrNull(3.seconds) {
            // Only the first emission of the renewal flow is taken. A null result can only come
            // from the three-second timeout.
            googlePlayBillingClientDataSource.subscriptionWillRenew(context).first()
        }

        if (billingDataSourceIsRenewing == null) { // request timed out
            Log.d("isRenewing is null")

            return null
        }

        // The !! holds because expirationTime was read from this same object. The purchase date
        // comes from the first active entitlement in map order, or is null if none is active.
        val purchaseDate = customerInfo!!.entitlements.active
                .map { it.value.originalPurchaseDate.time }
                .firstOrNull()

        Log.d("getSubscriptionInfo(): requirements met, returning info object")

        return SubscriptionInfo(
                renewalDate = expirationTime,
                subscriptionPeriod = renewalPeriod,
                isRenewing = billingDataSourceIsRenewing,
                originalPurchaseDateMs = purchaseDate
        )
    }

    /**
     * Compares the original purchase dates of active entitlements with the Play Billing current
     * purchase date at whole-second precision. A difference of up to two seconds either way still
     * counts as a match.
     */
    override suspend fun isRevCatUserAndPlayUserSame(context: Context): Boolean {
        if (!revenueCat.isConfigured) {
            return false
        }

        val customerInfo = getCustomerInfo().getOrNull() ?: return false

        // Integer division truncates milliseconds to seconds; for example, 1700000000999 ms
        // becomes 1700000000 s.
        val purchaseDatesSeconds = customerInfo.entitlements.active
                .map { it.value.originalPurchaseDate.time / 1000 }

        if (purchaseDatesSeconds.isEmpty()) {
            Log.d("This revcat user has no purchases")

            return false
        }

        Log.d("Logging revcat purchase dates:")
        purchaseDatesSeconds.forEach { Log.d(it.toString()) }

        // If Play Billing reports no current purchase date, the method falls through to false.
        val currentPurchaseDate = googlePlayBillingClientDataSource.currentPurchaseDate(context)
                ?.let { it / 1000 } // convert this date from ms to seconds

        if (currentPurchaseDate != null) {
            Log.d("Billing library current purchase date: $currentPurchaseDate")

            if (purchaseDatesSeconds.contains(currentPurchaseDate)) {
                Log.d("contains exact date")

                return true
            } else if (purchaseDatesSeconds.contains(currentPurchaseDate + 1) || purchaseDatesSeconds.contains(currentPurchaseDate + 2)) {
                // purchase dates differing by up to two seconds are treated as the same purchase
                Log.d("contains rounded down date")

                return true
            } else if (purchaseDatesSeconds.contains(currentPurchaseDate - 1) || purchaseDatesSeconds.contains(currentPurchaseDate - 2)) {
                Log.d("contains rounded up date")

                return true
            } else {
                // For example, a Play date of 1000 s against RevenueCat dates {997, 1004} matches
                // none of 998 through 1002, so the result is false.
                Log.d("ran through complete logic, dates not same")

                return false
            }
        }

        return false
    }

    /**
     * RevenueCat
     */
    override suspend fun loginOrConfigure(appUserId: String?, context: Context) = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        // don't do logic in case the user ID is empty
        if (appUserId.isNullOrEmpty()) {
            // An empty or null id is reported as success without touching the SDK, so callers
            // cannot tell it apart from a real login.
            Log.d("Unable to set up RevCat SDK, user ID is empty.")

            continuation.resume(Result.success(Unit))
            return@suspendCancellableCoroutine
        } else if (revenueCat.isConfigured && appUserId == revenueCat.currentAppUserId()) { // user was already logged in before
            Log.d("RevCat app user ID $appUserId is already logged in, skipping")

            continuation.resume(Result.success(Unit))
            return@suspendCancellableCoroutine
        }

        Log.d("Called to configure or login revcat user, ID: $appUserId")

        if (revenueCat.isConfigured) {
            Log.d("Purchases SDK is configured, logging user in")

            // logIn switches the SDK to the new user. A failure without an exception is resumed
            // with a plain Exception.
            revenueCat.logIn(appUserId) { result ->
                if (result.isSuccess) {
                    Log.d("User logged in successfully")

                    continuation.resume(Result.success(Unit))
                } else {
                    Log.d("Error logging user in")

                    continuation.resume(Result.failure(result.exceptionOrNull() ?: Exception()))
                }
            }
        } else {
            Log.d("Initializing RevenueCat, store: ${store.name}")

            // The log level is set before configure, so it already applies while the SDK sets up.
            revenueCat.logLevel = if (setDebugLogLevel) LogLevel.DEBUG else LogLevel.ERROR

            // Both builders take the same context, key and user id; only the configuration type
            // differs by store.
            when (store) {
                Store.GOOGLE_PLAY -> revenueCat.configure(
                        PurchasesConfiguration.Builder(
                                context,
                                revenueCatKey
                        ).appUserID(appUserId).build()
                )
                Store.AMAZON -> revenueCat.configure(
                        AmazonConfiguration.Builder(
                                context,
                                revenueCatKey
                        ).appUserID(appUserId).build()
                )
            }

            Log.d("RevCat SDK is initialized with user \"$appUserId\"")

            // Linking is attempted right after the first configure, using the campaign from
            // adjustTracker.
            linkRevCatAndAdjust(adjustTracker.getCampaignOrNull(), context)

            // configure takes no callback here, so success is resumed right away.
            continuation.resume(Result.success(Unit))
        }
    }

    override
    /**
     * Returns as soon as the purchase flow starts. The outcome arrives later in the RevenueCat
     * flow through the purchase callbacks.
     */
    suspend fun makePurchaseOrSwitchPlan(
            productId: String,
            purchaseOfferType: SubscriptionOfferFlavor,
            activity: Activity,
            campaignKey: String?,
            campaignOfferId: String?,
            offerId: String?
    ) {
        Log.d("Make purchase or switch plan, package ID: $productId, offer flavor: ${purchaseOfferType.name}, offer ID: $offerId")

        // productId is matched against the package identifier, not the store product id.
        val storeProduct = currentOffering.value
                ?.availablePackages
                ?.firstOrNull { it.identifier == productId }
                ?.product

        if (storeProduct == null || !revenueCat.isConfigured) {
            _revCatSubscriptions.value = IAPError(IapUiError.PURCHASE_FAILED, IapUiError.PURCHASE_FAILED.name)

            return
        }

        val customerInfo = getCustomerInfo().getOrNull()

        // Any active subscription marks this purchase as a plan switch. The flag changes error
        // mapping and is reported in IAPSuccess.
        val hasActiveSubscription = customerInfo
                ?.activeSubscriptions
                ?.firstOrNull() != null

        // getSubscriptionInfo returns null in many cases. Defaulting to true means isResubscribing
        // is set only when renewal is confirmed off.
        val doesAutoRenew = getSubscriptionInfo(activity)?.isRenewing ?: true

        Log.d("Purchasing subscription, store: ${store.name}")

        val purchaseOption: PurchaseParams = when (store) {
            Store.GOOGLE_PLAY -> {
                val productPlan = when (purchaseOfferType) {
                    SubscriptionOfferFlavor.NONE, SubscriptionOfferFlavor.INTRO_OFFER -> {
                        storeProduct.subscriptionOptions?.defaultOffer
                    }
                    SubscriptionOfferFlavor.SEASONAL -> {
                        val defaultOffer = storeProduct.subscriptionOptions?.defaultOffer
                        // Non-Google options cast to null and never match. A null campaignOfferId
                        // matches only an option whose offerId is also null.
                        val seasonalOffer = storeProduct.subscriptionOptions?.firstOrNull { (it as? GoogleSubscriptionOption)?.offerId == campaignOfferId }

                        // the seasonal offer is only used when the default option is a base plan
                        if (defaultOffer?.isBasePlan != false && seasonalOffer != null) {
                            // A null default also passes, because isBasePlan != false is true for
                            // null. If the default is a non-base-plan offer, it is used even when
                            // a seasonal offer exists.
                            seasonalOffer
                        } else defaultOffer // normal purchase flow
                    }
                }

                // Without an option, UNSPECIFIED is published and no purchase is started.
                if (productPlan == null) {
                    ErrorTracker.reportNonFatalErrorMessage("Unable to load subscription option, offer is null")

                    _revCatSubscriptions.value = IAPError(IapUiError.UNSPECIFIED, "purchase option is null")

                    return
                }

                PurchaseParams
                        .Builder(activity, productPlan)
                        .build()
            }

            Store.AMAZON -> {
                // Amazon buys the store product directly, so purchaseOfferType and campaignOfferId
                // are ignored.
                PurchaseParams.Builder(activity, storeProduct).build()
            }
        }

        // Loading is published only once an option has been resolved, so the early returns above
        // leave their error visible.
        _revCatSubscriptions.value = Loading

        val isSwitchingPlan = hasActiveSubscription
        val isResubscribing = !doesAutoRenew

        revenueCat.purchaseWith(
                purchaseParams = purchaseOption,
                onError = { error: PurchasesError, userCancelled: Boolean ->
                    Log.e("Failed to make purchase, error: ${error.code.name}, cancelled by user: $userCancelled")

                    if (isSwitchingPlan && error.code == PurchasesErrorCode.PurchaseInvalidError) {
                        // A plan-switch failure takes priority over the cancellation check, so a
                        // cancelled switch with this code still shows PLAN_SWITCH_FAILED.
                        _revCatSubscriptions.value = IAPError(IapUiError.PLAN_SWITCH_FAILED, error.code.name)
                    } else if (userCancelled) {
                        // A user cancellation shows no error. It reloads the offerings, which
                        // replaces Loading with a fresh ProductCategory.
                        appScope.launch { fetchRevenueCatSubscriptions(campaignOfferId, campaignKey) }
                    } else {
                        // Only two error codes get their own UI error; every other code becomes
                        // PURCHASE_FAILED.
                        val uiError = when (error.code) {
                            PurchasesErrorCode.PurchaseNotAllowedError -> IapUiError.PURCHASE_NOT_ALLOWED
                            PurchasesErrorCode.PaymentPendingError -> IapUiError.PAYMENT_PENDING
                            else -> IapUiError.PURCHASE_FAILED
                        }

                        _revCatSubscriptions.value = IAPError(uiError, error.code.name)
                    }
                },
                onSuccess = { storeTransaction, customerInfo ->
                    Log.d("Completed purchase. storeTransaction: $storeTransaction")

                    val isEntitlementActive = customerInfo.entitlements["standard"]?.isActive == true

                    if (!isEntitlementActive) {
                        // A missing "standard" entitlement is only reported; success is still
                        // published below.
                        ErrorTracker.reportNonFatalErrorMessage(" User with ${customerInfo.originalAppUserId} made purchase ${transactionId(storeTransaction)}, but entitlement is not active!")
                    }

                    appScope.launch {
                        // The cache is refreshed with the new customer info before success is
                        // published. If getOffering fails, its IAPError is then overwritten by
                        // IAPSuccess.
                        getOffering().getOrNull()?.let { offering ->
                            currentOffering.value = offering

                            currentProducts.clear()

                            val productCategory = convertToProductCategory(offering, customerInfo, campaignKey, campaignOfferId)
                            currentProducts += productCategory.subscriptions
                        }

                        _revCatSubscriptions.value = IAPSuccess(
                                transactionId(storeTransaction),
                                isSwitchingPlan,
                                isResubscribing
                        )
                    }
                }
        )
    }

    /**
     * Returns true only when the restore yields active subscriptions that were not all present
     * before. For example, old {a} and new {a} gives false, new {a, b} gives true, and new {}
     * gives false.
     */
    override suspend fun restoreSubscription(emitOnNothingRestored: Boolean) = suspendCancellableCoroutine<Boolean> { continuation ->
        val job = CoroutineScope(continuation.context).launch {
            // On a true result nothing else is written, so the flow stays Loading until another
            // writer replaces it.
            _revCatSubscriptions.value = Loading

            val customerInfo = getCustomerInfo().getOrNull()
            // A failed lookup counts as having no old subscriptions, so any restored subscription
            // counts as new.
            val oldSubs = customerInfo?.activeSubscriptions ?: emptySet()

            Log.d("Fetched new customer info, restoring purchases")

            revenueCat.restorePurchasesWith(
                    onError = { error ->
                        if (emitOnNothingRestored) {
                            // With emitOnNothingRestored false, a failure is silent and only the
                            // false result signals it.
                            _revCatSubscriptions.value = IAPError(IapUiError.SUB_RESTORE_FAILED, error.code.name)
                        }

                        continuation.resume(false)
                    },
                    onSuccess = { customerInfo ->
                        val newSubscriptions = customerInfo.activeSubscriptions

                        Log.d("Restore purchases completed, new CustomerInfo has subscriptions: ${newSubscriptions.isNotEmpty()}")

                        val isContainingActiveSubscription = newSubscriptions.isNotEmpty() && !oldSubs.containsAll(newSubscriptions)

                        if (isContainingActiveSubscription) {
                            continuation.resume(true)

                            return@restorePurchasesWith
                        }

                        if (emitOnNothingRestored) {
                            _revCatSubscriptions.value = IAPError(IapUiError.NO_SUB_FOUND_FOR_RESTORE, IapUiError.NO_SUB_FOUND_FOR_RESTORE.name)
                        }

                        continuation.resume(false)
                    }
            )
        }

        continuation.invokeOnCancellation {
            job.cancel()
        }
    }

    override fun trackCustomPaywallImpression() = revenueCat.trackCustomPaywallImpression()

    /**
     * Private helper functions
     */
    private suspend fun getCustomerInfo() = suspendCancellableCoroutine<Result<CustomerInfo>> { continuation ->
        revenueCat.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            // The error details are only logged; callers receive a failure holding an empty
            // Exception.
            override fun onError(error: PurchasesError) {
                Log.e("Failed to obtain customer info: ${error.code}, ${error.message}, \n ${error.underlyingErrorMessage}")

                continuation.resume(Result.failure(Exception()))
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                continuation.resume(Result.success(customerInfo))
            }
        })
    }

    /**
     * On error this publishes an IAPError itself and also resumes with a failure, so callers do
     * not publish again. PurchaseNotAllowedError maps to PURCHASE_NOT_ALLOWED; everything else
     * maps to LOADING_OFFERINGS_FAILED.
     */
    private suspend fun getOffering() = suspendCancellableCoroutine<Result<Offering?>> { continuation ->
        revenueCat.getOfferingsWith(
                onError = { error ->
                    Log.e(error.message)

                    val cancellationError = if (error.code == PurchasesErrorCode.PurchaseNotAllowedError) IapUiError.PURCHASE_NOT_ALLOWED else IapUiError.LOADING_OFFERINGS_FAILED
                    _revCatSubscriptions.value = IAPError(cancellationError, error.code.name)
                    continuation.resume(Result.failure(Exception()))
                },
                onSuccess = { offerings ->
                    // Amazon uses a dedicated offering instead of the current one
                    if (store == Store.AMAZON) {
                        // Amazon reads a named offering from the map. If that key is absent, the
                        // result is a success holding null.
                        continuation.resume(Result.success(offerings.all["time_tickets_with_pairs"]))
                    } else {
                        continuation.resume(Result.success(offerings.current))
                    }
                }
        )
    }


    /**
     * Amazon uses the purchase token as the id, other stores use orderId. A null transaction or
     * null orderId yields an empty string.
     */
    private fun transactionId(storeTransaction: StoreTransaction?) = when {
        storeTransaction == null -> ""
        store == Store.AMAZON -> storeTransaction.purchaseToken
        else -> storeTransaction.orderId ?: ""
    }
}
