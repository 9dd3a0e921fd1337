/*
 * Wraps a RevenueCat data source as the app's PurchaseRepo. It configures the SDK for the current
 * store and user, turns the loaded offering into Product lists, and runs purchases, plan switches
 * and restores. Results reach callers through three streams. offers is a StateFlow that is reset
 * to null at the start of each load. error and transactionId are SharedFlows with no replay. SDK
 * callbacks go through companion helpers that take the repo explicitly and emit inside the
 * caller's scope. loadOfferings fills the cached customerInfo and currentOffering, which purchases
 * later read. When no user ID is given, login connects to a Play Billing data source instead of
 * RevenueCat.
 */
package com.dalladex.iap

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.dalladex.base.AdjustTracker
import com.dalladex.base.ErrorTracker
import com.dalladex.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.amazon.AmazonConfiguration
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.googleProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import unnamed.nda

/**
 * store picks which configuration builder is used and how transaction IDs are read.
 * setDebugLogLevel only chooses between DEBUG and ERROR SDK logging.
 */
class RevCatPurchaseRepo @Inject constructor(
    private val revenueCatKey: String,
    override val store: Store,
    private val setDebugLogLevel: Boolean,
    private val revenueCat: RevenueCatDataSource,
    private val adjustTracker: AdjustTracker,
    private val googlePlayBillingClientDataSource: GooglePlayBillingClientDataSource,
    private val applicationContext: Context,
) : PurchaseRepo {

    /**
     * Written only by loadOfferings after a successful customer-info fetch. While null,
     * isCurrentOffer returns false and subscribeOrSwitchPlan makes a fresh purchase rather than a
     * plan switch.
     */
    private var customerInfo: CustomerInfo? = null

    /**
     * Null means a load is in progress or no offering was found. getRenewalDateAndSubPeriodMs
     * waits for the first non-null value here.
     */
    private val _offers = MutableStateFlow<ProductCategory?>(null)
    override val offers: StateFlow<ProductCategory?> = _offers.asStateFlow()

    /**
     * Created with no replay, so an emission reaches only collectors already subscribed. emit
     * suspends until those collectors take it, which is why every emit runs inside a launched
     * coroutine.
     */
    private val _error = MutableSharedFlow<IAPError>()
    override val error: SharedFlow<IAPError> = _error.asSharedFlow()
    /**
     * Carries the order ID, or the purchase token on Amazon, for each completed purchase; see
     * transactionId(StoreTransaction).
     */
    private val _transactionId = MutableSharedFlow<String>()
    override val transactionId: SharedFlow<String> = _transactionId.asSharedFlow()

    /**
     * The Offering that purchases look packages up in. It is cleared when a configured load starts
     * and set in onOfferingsReceived before offers is emitted.
     */
    private val currentOffering = MutableStateFlow<Offering?>(null)

    //region private
    private fun configure(
        userId: String,
        context: Context
    ) {
        Log.d("Initializing RevenueCat, store: ${store.name}")
        // The log level is set before configure so that the SDK's own setup messages follow the
        // chosen level.
        revenueCat.setLogLevel(if (setDebugLogLevel) LogLevel.DEBUG else LogLevel.ERROR)
        // Both branches pass the same key and app user ID; only the builder type differs between
        // Google Play and Amazon.
        when (store) {
            Store.GOOGLE_PLAY -> {
                val builder = PurchasesConfiguration.Builder(context, revenueCatKey)
                    .appUserID(userId)
                revenueCat.configure(builder.build())
            }

            Store.AMAZON -> {
                val builder = AmazonConfiguration.Builder(context, revenueCatKey)
                    .appUserID(userId)
                revenueCat.configure(builder.build())
            }
        }
    }

    /**
     * Only PurchaseNotAllowedError gets its own UI error; every other code becomes
     * LOADING_OFFERINGS_FAILED. The raw code name is kept as the detail string, for example a
     * NetworkError yields (LOADING_OFFERINGS_FAILED, "NetworkError").
     */
    private suspend fun emitLoadOfferingsError(error: PurchasesError) {
        Log.e(error.message)
        val iapError = if (error.code == PurchasesErrorCode.PurchaseNotAllowedError) {
            IapUiError.PURCHASE_NOT_ALLOWED
        } else {
            IapUiError.LOADING_OFFERINGS_FAILED
        }
        _error.emit(IAPError(iapError, error.code.name))
    }

    private suspend fun emitMakePurchaseError(error: PurchasesError, userCancelled: Boolean) {
        Log.e("${error.message}/n${error.underlyingErrorMessage}")
        // A user cancellation still emits, but with IapUiError.NONE. Collectors thus learn that
        // the flow ended without being shown a failure.
        if (userCancelled) {
            _error.emit(IAPError(IapUiError.NONE, error.code.name))
            return
        }

        // Pending payments and disallowed purchases map to their own UI errors; any other code is
        // reported as PURCHASE_FAILED.
        val iapError = when (error.code) {
            PurchasesErrorCode.PurchaseNotAllowedError -> IapUiError.PURCHASE_NOT_ALLOWED
            PurchasesErrorCode.PaymentPendingError -> IapUiError.PAYMENT_PENDING
            else -> IapUiError.PURCHASE_FAILED
        }
        _error.emit(IAPError(iapError, error.code.name))
    }

    /**
     * Runs in two steps: fetch customer info, then restore purchases, and compare active
     * subscriptions before and after. A failure in either step goes to onError. On success,
     * onSubRestored receives the info fetched before the restore, not the post-restore info.
     */
    private fun getCustomerInfoAndRestorePurchases(
        onError: (error: PurchasesError) -> Unit,
        onSubRestored: (hasRestoredSubscription: Boolean, customerInfo: CustomerInfo) -> Unit
    ) {
        Log.d("Fetch new customer info")
        revenueCat.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                Log.e("Fetching new customer info failed, ${error.code.name}")
                onError.invoke(error)
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                Log.d("Fetched new customer info, restoring purchases")
                // The snapshot has to be taken before restorePurchasesWith runs, because the
                // comparison in onRestoreCustomerInfoReceived needs the pre-restore set.
                val oldActiveSubscriptions = customerInfo.activeSubscriptions
                Log.d("Old CustomerInfo has active subscription: ${customerInfo.activeSubscriptions.isNotEmpty()}")

                revenueCat.restorePurchasesWith(
                    onError = {
                        onRestoreFailed(onError, it)
                    },
                    onReceivedCustomerInfo = {
                        onRestoreCustomerInfoReceived(
                            oldActiveSubscriptions,
                            onSubRestored,
                            customerInfo,
                            it
                        )
                    }
                )
            }
        })
    }

    /**
     * Returns null when no offering has been loaded yet or when no package in it has this
     * identifier.
     */
    private fun getOfferForId(packageId: String): StoreProduct? {
        return currentOffering.value?.let { offering ->
            val pkg =
                offering.availablePackages.firstOrNull { pkg -> pkg.identifier == packageId }
            pkg?.product
        }
    }

    private fun getPackagePairs(offering: Offering): List<Product> {
        // The metadata entry is expected to be a list of maps with "regular" and "discounted"
        // package IDs. If the key is missing the cast yields null and every package takes the
        // fallback path.
        val packagePairs = offering.metadata["package_pairs"] as ArrayList<LinkedHashMap<String, String>>?
        val products = mutableListOf<Product>()
        offering.availablePackages.forEach { pkg ->
            var isRegularPrice = false
            var isDiscountedPrice = false
            // Both flags are reassigned for each pair. Example with pairs [{regular: A,
            // discounted: B}]: package A gives (true, false) and is added inside the loop. B gives
            // (false, true) and is not added. An unpaired C gives (false, false) and is added by
            // the check below.
            packagePairs?.forEach { pair ->
                isRegularPrice = pair["regular"] == pkg.identifier
                isDiscountedPrice = pair["discounted"] == pkg.identifier
                if (isRegularPrice && !isDiscountedPrice) {
                    // Throws if a pair naming this package as regular has no "discounted" entry.
                    val discountedId = pair["discounted"]!!
                    val discounted = offering.availablePackages.firstOrNull { candidate -> candidate.identifier == discountedId }
                    toProduct(pkg, localizedPromoPrice = "")?.let { products.add(it) }
                }
            }
            // Packages that were neither regular nor discounted in the last pair checked are added
            // as plain products with an empty promo price.
            if (!isDiscountedPrice && !isRegularPrice) {
                toProduct(pkg, localizedPromoPrice = "")?.let { products.add(it) }
            }
        }
        return products.toList()
    }
    
    /**
     * Monthly products always report the base price. Other periods report the intro-phase price
     * when an intro option is given, and otherwise the base price. Example: a yearly product at
     * 49.99 with a 29.99 intro gives 29990000 micros, since micros are millionths of the currency
     * unit.
     */
    private fun getRawPriceMicros(pkg: Package, subscriptionOption: SubscriptionOption?) = if (pkg.product.period?.unit == Period.Unit.MONTH) {
        pkg.product.price.amountMicros
    } else if (subscriptionOption != null && subscriptionOption.introPhase?.price != null) {
        subscriptionOption.introPhase?.price!!.amountMicros
    } else {
        pkg.product.price.amountMicros
    }

    /**
     * Matches the product against the first entry of the cached active subscriptions in the
     * "productId:basePlanId" form. For example, product "premium" with base plan "monthly" matches
     * "premium:monthly". Products without Google details, or a null cache, always give false.
     */
    private fun isCurrentOffer(pkg: Package): Boolean {
        val productId = pkg.product.googleProduct?.productId
        val basePlanId = pkg.product.googleProduct?.basePlanId
        val existingSku = customerInfo?.activeSubscriptions?.firstOrNull()

        return productId != null && basePlanId != null && existingSku != null && "$productId:$basePlanId" == existingSku
    }

    /**
     * Requires that loadOfferings has put an offering containing packageId into currentOffering;
     * otherwise getOfferForId returns null and the !! below throws. On Google Play it buys a
     * chosen subscription option, or switches plans when the cached info shows an active
     * subscription. On other stores it buys the StoreProduct directly.
     */
    private fun subscribeOrSwitchPlan(
        packageId: String,
        activity: Activity,
        scope: CoroutineScope,
    ) {
        Log.d("Making purchase, package ID: $packageId")

        // Google Play purchases use an intro offer without a free phase if there is one,
        // otherwise the base plan.
        val offer = getOfferForId(packageId)!!
        val purchaseParamsBuilder: PurchaseParams.Builder =
            if (store == Store.GOOGLE_PLAY) {
                // Taken from the customerInfo cached by the last loadOfferings, not from a fresh
                // fetch, so it reflects the state at that load.
                val oldProductId = customerInfo?.activeSubscriptions?.firstOrNull()
                if (oldProductId != null) {
                    Log.d("User has a subscription, switch payment plan")
                    val subscriptionOption = offer.subscriptionOptions
                        ?.firstOrNull { subscriptionOption ->
                            subscriptionOption.freePhase == null && subscriptionOption.introPhase != null
                        }
                        ?: offer.subscriptionOptions?.basePlan!!

                    PurchaseParams.Builder(activity, subscriptionOption)
                        .oldProductId(oldProductId)
                        .googleReplacementMode(GoogleReplacementMode.WITHOUT_PRORATION)
                } else {
                    val subscriptionOption = offer.subscriptionOptions
                        ?.firstOrNull { subscriptionOption ->
                            subscriptionOption.freePhase == null && subscriptionOption.introPhase != null
                        }
                        ?: offer.subscriptionOptions?.basePlan!!

                    PurchaseParams.Builder(activity, subscriptionOption)
                }
            } else {
                PurchaseParams.Builder(activity, offer)
            }

        // Both outcomes are handed to companion helpers, which emit on error or transactionId
        // inside the given scope.
        revenueCat.purchaseWith(
            purchaseParamsBuilder.build(),
            onError = { error, userCancelled ->
                onMakePurchaseFailed(scope, this, error, userCancelled)
            },
            onSuccess = { transaction, customerInfo ->
                onPurchaseCompleted(this, scope, transaction, customerInfo)
            }
        )
    }

    private fun toProduct(
        pkg: Package,
        localizedPromoPrice: String,
    ): Product? {
        // Formatted base price string, used as the regular price and as the fallback when there is
        // no intro offer.
        val regularPricePerPeriod = pkg.product.price.formatted
        // Only an option with a paid intro phase and no free phase counts as an intro offer; free
        // trials are ignored here.
        val subscriptionOption = pkg.product.subscriptionOptions?.firstOrNull { subscriptionOption ->
            subscriptionOption.freePhase == null && subscriptionOption.introPhase != null
        }
        val flavor = if (subscriptionOption != null) {
            SubscriptionOfferFlavor.INTRO_OFFER
        } else {
            SubscriptionOfferFlavor.NONE
        }
        // Example: a product at 4.99 with an intro of 1.99 for 3 cycles gives pricePerPeriod
        // "1.99", regularPricePerPeriod "4.99", priceCycleCount 3 and INTRO_OFFER. Without such an
        // option both prices are "4.99" and the count is null.
        return if (pkg.product.type == ProductType.SUBS) {
            Product(
                name = pkg.product.name,
                pricePerPeriod = subscriptionOption?.introPhase?.price?.formatted ?: regularPricePerPeriod,
                regularPricePerPeriod = regularPricePerPeriod,
                subscriptionOfferFlavor = flavor,
                priceCycleCount = subscriptionOption?.introPhase?.billingCycleCount,
                variant = pkg.identifier,
                localizedPromoPrice = localizedPromoPrice,
                subscriptionPeriod = when (pkg.product.period?.unit) {
                    // Only month and year units map to a period; week, day or a missing period
                    // give null.
                    Period.Unit.MONTH -> SubscriptionPeriod.MONTHLY
                    Period.Unit.YEAR -> SubscriptionPeriod.YEARLY
                    else -> null
                },
                isCurrentOffer = isCurrentOffer(pkg),
                rawPriceMicros = getRawPriceMicros(pkg, subscriptionOption),
                priceCurrencyCode = pkg.product.price.currencyCode
            )
        } else {
            // Non-subscription products are reported and return null, so getPackagePairs leaves
            // them out.
            ErrorTracker.reportNonFatalErrorMessage("Unknown product type, ID ${pkg.identifier}")
            null
        }
    }
    //endregion

    //region open
    override fun loadOfferings(scope: CoroutineScope) {
        // Loads offerings asynchronously in the caller's scope. The result appears on offers, and
        // any failure is emitted on error.
        Log.d("Loading offerings.")
        scope.launch {
            val packageName = applicationContext.applicationInfo.packageName
            val dchPreviewMode = packageName.endsWith(".dch", ignoreCase = true)

            // Clears offers first, so collectors waiting for a non-null value only see the result
            // of this load.
            _offers.emit(null)

            // Fails only when neither RevenueCat nor Play Billing can be used. If RevenueCat is
            // unconfigured but billing is available, the code falls through to the NOT_INITIALISED
            // branch below.
            if (!revenueCat.isConfigured && googlePlayBillingClientDataSource.billingIsUnavailable) {
                _error.emit(
                    IAPError(
                        IapUiError.LOADING_OFFERINGS_FAILED,
                        "LOADING_OFFERINGS_FAILED"
                    )
                )
                Log.e("Unable to load offerings, can't connect to store.")
                return@launch
            }

            if (revenueCat.isConfigured) {
                currentOffering.update { null }
                // Customer info is fetched before offerings so that isCurrentOffer sees fresh data
                // while products are built. Offerings are fetched whether or not that fetch
                // succeeds; on failure the previous cache is kept.
                revenueCat.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                    private fun getOfferings() {
                        revenueCat.getOfferingsWith(
                            onError = {
                                onOfferingsFetchError(scope, this@RevCatPurchaseRepo, it)
                            },
                            onSuccess = {
                                onOfferingsReceived(scope, this@RevCatPurchaseRepo, it)
                            }
                        )
                    }

                    override fun onError(error: PurchasesError) {
                        getOfferings()
                    }

                    override fun onReceived(customerInfo: CustomerInfo) {
                        this@RevCatPurchaseRepo.customerInfo = customerInfo
                        getOfferings()
                    }
                })

                return@launch
            }

            // Reached when Play Billing is connected but RevenueCat was never configured, which
            // happens after loginOrConfigure is called without a user ID.
            ErrorTracker.reportNonFatalErrorMessage("loadOfferings() called while purchases SDK is not configured and no Play Billing products are loaded")
            _error.emit(
                IAPError(
                    IapUiError.NOT_INITIALISED,
                    "RC_SDK_NOT_CONFIGURED"
                )
            )
            Log.e("Unable to load offerings, purchases SDK is not configured")
        }
    }

    /**
     * Does nothing, so the RevenueCat user stays logged in.
     */
    override fun logout() {}

    override fun loginOrConfigure(
        userId: String?,
        context: Context,
        onFinish: (Result<Unit>) -> Unit
    ) {
        // A null or empty ID connects to Play Billing on a new IO scope that is not tied to the
        // caller. onFinish runs on that IO thread, and only when the result holds a non-null
        // value; a failed connection never calls onFinish.
        if (userId.isNullOrEmpty()) {
            Log.d("Connecting to Play Billing")
            CoroutineScope(Dispatchers.IO).launch {
                val result = googlePlayBillingClientDataSource.connectToGooglePlayAndGetProducts()
                if (result.getOrNull() != null) {
                    onFinish(Result.success(Unit))
                }
            }
        } else {
            // Calling again with the already logged-in ID reports success without contacting the
            // SDK.
            if (revenueCat.isConfigured && (userId == revenueCat.currentAppUserId())) {
                Log.d("RevCat app user ID $userId is already logged in, skipping")
                onFinish(Result.success(Unit))
                return
            }
            Log.d("Called to configure or login revcat user, ID: $userId")
            if (revenueCat.isConfigured) {
                Log.d("Purchases SDK is configured, logging user in")
                // A configured SDK with a different user switches users through logIn; the outcome
                // is mapped by onLoginResult.
                revenueCat.logIn(userId) { onLoginResult(onFinish, it) }
            } else {
                Log.d("Initializing Purchases SDK")
                // On first configuration the Adjust link is started in the background, and
                // onFinish reports success without waiting for it.
                configure(userId, context)
                Log.d("RevCat SDK is initialized with user \"$userId\"")
                linkRevCatAndAdjust(adjustTracker.getCampaignOrNull(), context)
                onFinish(Result.success(Unit))
            }
        }
    }

    override fun restoreOrMakePurchaseOrSwitchPlan(
        skipRestore: Boolean,
        packageId: String,
        activity: Activity,
        scope: CoroutineScope,
        onRestored: () -> Unit,
    ) {
        // With skipRestore false, purchases are restored first. onRestored runs only if the
        // restore added a subscription; otherwise the purchase proceeds. Fetch or restore failures
        // emit PURCHASE_FAILED and no purchase is made.
        Log.d("Called to restore or make purchase")
        if (skipRestore) {
            Log.d("Skip trying to restore purchases")
            subscribeOrSwitchPlan(packageId, activity, scope)
            return
        }
        Log.d("Fetching new customer info and restoring purchases")
        getCustomerInfoAndRestorePurchases(
            onError = {
                onRestoreOrMakePurchaseFetchError(scope, this, it)
            },
            onSubRestored = { hasRestoredSubscription: Boolean, info: CustomerInfo ->
                onRestoreOrMakePurchaseComplete(
                    onRestored,
                    this,
                    packageId,
                    activity,
                    scope,
                    hasRestoredSubscription,
                    info
                )
            }
        )
    }

    override fun restorePurchases(
        onResult: (hasRestoredSubscription: Boolean) -> Unit,
        scope: CoroutineScope
    ) {
        // Restores purchases and reports through onResult whether any new subscription was
        // restored. A failure reports false and also emits SUB_RESTORE_FAILED on error.
        Log.d("Fetch customer info and restoring purchases")
        getCustomerInfoAndRestorePurchases(
            onError = {
                onRestorePurchasesFetchError(scope, onResult, this, it)
            },
            onSubRestored = { hasRestoredSubscription: Boolean, info: CustomerInfo ->
                onRestorePurchasesComplete(scope, onResult, this, hasRestoredSubscription, info)
            }
        )
    }

    /**
     * Each access returns a new lambda that starts the background link for this repo.
     */
    override val linkRevCatAndAdjust: (campaignName: String?, context: Context) -> Unit
        get() = { campaignName, context ->
            launchLinkRevCatAndAdjust(this, campaignName, context)
        }

    /**
     * Emits (latest expiration in epoch milliseconds, period of the current offer). It reloads
     * offerings and waits for them, then fetches customer info. If an error is emitted or the
     * fetch fails, it sends null. The flow stays open until its collector cancels.
     */
    override suspend fun getRenewalDateAndSubPeriodMs(scope: CoroutineScope): Flow<Pair<Long?, SubscriptionPeriod?>?> =
        callbackFlow {
            _offers.update { null }

            // Stops waiting for the renewal date as soon as an error is emitted.
            val cancelGettingRenewalDate = scope.launch {
                error.first()
                trySend(null)
                // Cancels the whole scope passed in, which also stops the coroutines loadOfferings
                // launched in it.
                scope.cancel()
            }

            loadOfferings(scope)
            // Suspends until the load just started publishes a non-null category; the reset at the
            // top keeps an older value from satisfying this.
            val updatedOffers = offers.filterNotNull().first()

            revenueCat.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    Log.e("Failed to receive customer info, $error")
                    cancelGettingRenewalDate.cancel()
                    trySend(null)
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    Log.d("Received customer info, determining renewal date")

                    // Cancel the launched coroutine since we have retrieved the customer info.
                    cancelGettingRenewalDate.cancel()

                    val latestExpiration = customerInfo.activeSubscriptions.firstOrNull()
                    if (latestExpiration == null) {
                        trySend(null)
                    }
                    val expirationDateMillis = customerInfo.latestExpirationDate?.time
                    // isCurrentOffer was computed during the load above, from the customer info
                    // fetched at that time.
                    val activeOffer = updatedOffers.subscriptions.find { subscribedProduct ->
                        subscribedProduct.isCurrentOffer
                    }
                    val activeOfferSubPeriodMs = activeOffer?.subscriptionPeriod
                    trySend(Pair(expirationDateMillis, activeOfferSubPeriodMs))
                }
            })

            awaitClose()
        }

    override fun willSubscriptionRenew(): Flow<Boolean> {
        // Always answered by the Play Billing data source, whichever store was configured.
        return googlePlayBillingClientDataSource.subscriptionWillRenew(applicationContext)
    }

    /**
     * Returns "unknown" when the lookup throws nda.
     */
    override fun getStoreFrontCountryCode(): String = try {
        revenueCat.getStoreFrontCountryCode()
    } catch (e: nda) { "unknown" }
    //endregion

    //region internal
    internal fun toProductCategory(offering: Offering?): ProductCategory? {
        // A missing offering gives null, which offers treats the same as "nothing loaded".
        if (offering == null) return null

        return ProductCategory(
            id = offering.identifier,
            products = getPackagePairs(offering),
        )
    }

    internal fun transactionId(transaction: StoreTransaction?): String {
        // Example: a null transaction gives "". On Amazon the purchase token is returned.
        // Otherwise the order ID is used, or "" when the order ID is null.
        return when {
            transaction == null -> ""
            store == Store.AMAZON -> transaction.purchaseToken
            else -> transaction.orderId
                ?: return ""
        }
    }
    //endregion

    companion object {
        //region private
        private fun onPurchaseCompleted(
            repo: RevCatPurchaseRepo,
            scope: CoroutineScope,
            storeTransaction: StoreTransaction,
            customerInfo: CustomerInfo
        ) {
            // A purchase without an active "standard" entitlement is reported as a non-fatal
            // error, but its transaction ID is still emitted below.
            Log.d("Completed purchase. storeTransaction: $storeTransaction")
            val entitlementInfo = customerInfo.entitlements["standard"]
            if (entitlementInfo == null || !entitlementInfo.isActive) {
                val txId = repo.transactionId(storeTransaction)
                ErrorTracker.reportNonFatalErrorMessage(
                    " User with ${customerInfo.originalAppUserId} made purchase $txId, but entitlement is not active!"
                )
            }
            scope.launch {
                // Emitted in the caller's scope because emit suspends until current collectors
                // receive it.
                repo._transactionId.emit(repo.transactionId(storeTransaction))
            }
        }

        private fun onLoginResult(onFinish: (Result<Unit>) -> Unit, result: Result<Unit>) {
            // A failure that carries no exception is reported with a plain Exception, so onFinish
            // always gets a throwable on failure.
            if (result.isSuccess) {
                Log.d("User logged in successfully")
                onFinish(Result.success(Unit))
            } else {
                Log.d("Error logging user in")
                onFinish(Result.failure(result.exceptionOrNull() ?: Exception()))
            }
        }

        private fun onRestorePurchasesComplete(
            scope: CoroutineScope,
            onResult: (Boolean) -> Unit,
            repo: RevCatPurchaseRepo,
            hasRestoredSubscription: Boolean,
            customerInfo: CustomerInfo
        ) {
            Log.d("Call to restore purchases complete, has restored subscription: $hasRestoredSubscription")
            // The NO_SUB_FOUND_FOR_RESTORE emission is launched, while onResult is called
            // directly, so onResult may run before the error reaches collectors.
            if (!hasRestoredSubscription) {
                scope.launch {
                    repo._error.emit(
                        IAPError(
                            IapUiError.NO_SUB_FOUND_FOR_RESTORE,
                            IapUiError.NO_SUB_FOUND_FOR_RESTORE.name
                        )
                    )
                }
            }
            onResult(hasRestoredSubscription)
        }

        private fun onRestorePurchasesFetchError(
            scope: CoroutineScope,
            onResult: (Boolean) -> Unit,
            repo: RevCatPurchaseRepo,
            error: PurchasesError
        ) {
            Log.e("Failed to fetch customer info / restore purchases, ${error.code.name}")
            // Emits SUB_RESTORE_FAILED with the SDK code name, then reports false to the caller.
            scope.launch {
                repo._error.emit(
                    IAPError(
                        IapUiError.SUB_RESTORE_FAILED,
                        error.code.name
                    )
                )
            }
            onResult(false)
        }

        private fun onRestoreOrMakePurchaseComplete(
            onRestored: () -> Unit,
            repo: RevCatPurchaseRepo,
            packageId: String,
            activity: Activity,
            scope: CoroutineScope,
            subHasBeenRestored: Boolean,
            customerInfo: CustomerInfo
        ) {
            Log.d("Call to restore purchases complete. Subscription was restored: $subHasBeenRestored")
            // When a subscription was restored no purchase is made. Otherwise the purchase uses
            // the cached customerInfo from the last load to decide on a plan switch.
            if (subHasBeenRestored) {
                onRestored()
                return
            }
            Log.d("Triggering purchase after no subscription was restored")
            repo.subscribeOrSwitchPlan(packageId, activity, scope)
        }

        private fun onRestoreOrMakePurchaseFetchError(
            scope: CoroutineScope,
            repo: RevCatPurchaseRepo,
            error: PurchasesError
        ) {
            Log.e("Failed to fetch new customer info / restore purchases, ${error.code.name}")
            // Both fetch and restore failures surface as PURCHASE_FAILED with the SDK code name,
            // and no purchase is attempted.
            scope.launch {
                repo._error.emit(
                    IAPError(
                        IapUiError.PURCHASE_FAILED,
                        error.code.name
                    )
                )
            }
        }

        private fun launchLinkRevCatAndAdjust(
            repo: RevCatPurchaseRepo,
            campaignName: String?,
            context: Context
        ) {
            // Runs on its own IO scope, independent of any caller lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                val adjustId = repo.adjustTracker.getAdId()
                // Linking happens only when the tracker is enabled and returns an ad ID; otherwise
                // nothing is sent.
                if (repo.adjustTracker.isEnabled && adjustId != null) {
                    val androidId =
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    repo.revenueCat.linkWithAdjust(adjustId, androidId, campaignName)
                }
            }
        }

        private fun onRestoreCustomerInfoReceived(
            oldActiveSubscriptions: Set<String>,
            onSubRestored: (Boolean, CustomerInfo) -> Unit,
            oldCustomerInfo: CustomerInfo,
            newCustomerInfo: CustomerInfo
        ) {
            val newActiveSubscriptions = newCustomerInfo.activeSubscriptions
            Log.d("Restore purchases completed, new CustomerInfo has subscriptions: ${newActiveSubscriptions.isNotEmpty()}")
            // True only when the post-restore set holds an ID missing from the snapshot. Example:
            // old {a}, new {a, b} gives true; old {a, b}, new {a} gives false; two empty sets give
            // false.
            val hasRestoredSubscription = !oldActiveSubscriptions.containsAll(newActiveSubscriptions)
            Log.d("Has restored subscription: $hasRestoredSubscription")
            onSubRestored(hasRestoredSubscription, oldCustomerInfo)
        }

        private fun onRestoreFailed(
            onError: (PurchasesError) -> Unit,
            error: PurchasesError
        ) {
            // Logs the failure, then forwards the error to the same onError handler the
            // customer-info fetch uses.
            Log.e("Restoring purchases failed, ${error.code.name}")
            onError(error)
        }

        private fun onMakePurchaseFailed(
            scope: CoroutineScope,
            repo: RevCatPurchaseRepo,
            error: PurchasesError,
            userCancelled: Boolean
        ) {
            Log.e("Failed to make purchase, error: ${error.code.name}, cancelled by user: $userCancelled")
            // The emission is launched because emitMakePurchaseError suspends on emit.
            scope.launch {
                repo.emitMakePurchaseError(error, userCancelled)
            }
        }

        private fun onOfferingsFetchError(
            scope: CoroutineScope,
            repo: RevCatPurchaseRepo,
            error: PurchasesError
        ) {
            // Mapping to a UI error happens in emitLoadOfferingsError; this only moves the call
            // into the caller's scope.
            scope.launch {
                repo.emitLoadOfferingsError(error)
            }
        }

        private fun onOfferingsReceived(
            scope: CoroutineScope,
            repo: RevCatPurchaseRepo,
            offerings: Offerings
        ) {
            Log.d("Received new offerings")
            scope.launch {
                // Amazon reads the offering named "time_tickets_with_pairs" from all offerings,
                // and a missing name gives null. Other stores use the current offering. In both
                // cases currentOffering is set before offers is emitted, so a collector reacting
                // to offers can already purchase.
                if (repo.store == Store.AMAZON) {
                    repo.currentOffering.update { offerings.all["time_tickets_with_pairs"] }
                    repo._offers.emit(repo.toProductCategory(offerings.all["time_tickets_with_pairs"]))
                } else {
                    repo.currentOffering.update { offerings.current }
                    repo._offers.emit(repo.toProductCategory(offerings.current))
                }
            }
        }
        //endregion
    }
}
