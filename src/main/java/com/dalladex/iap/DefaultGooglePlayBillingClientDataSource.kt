/*
 * Wraps Google Play Billing for the app's subscription: each of the three billing operations
 * builds its own BillingClient, starts a connection and issues a single query once the setup
 * callback arrives. Product loading turns the endpoint's subscription details into Product values,
 * currentPurchaseDate reports the newest subscription purchase time, and subscriptionWillRenew
 * emits whether that newest purchase auto-renews. Callback results are bridged into coroutines
 * through suspendCancellableCoroutine or callbackFlow, and cancellation or closing the flow ends
 * the client connection. The billingIsUnavailable flag is the only state kept between calls;
 * product loading writes it, and callers read or override it through the accessors.
 */
package com.dalladex.iap

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.dalladex.api.Endpoint
import com.dalladex.util.Log
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The endpoint picks which product ID is queried; the injected context serves only product
 * loading, while the other two operations build their client from a context the caller passes in.
 */
class DefaultGooglePlayBillingClientDataSource @Inject constructor(private val applicationContext: Context,
                                                                   private val endpoint: Endpoint)
    : GooglePlayBillingClientDataSource {

    /**
     * Reset to false at the start of each product load and set to true when setup fails or the
     * store returns no product details; a failed product query response leaves it false.
     */
    private var billingIsUnavailable: Boolean = false
    override fun getBillingIsUnavailable() = billingIsUnavailable
    override fun setBillingIsUnavailable(billingIsUnavailable: Boolean) { this.billingIsUnavailable = billingIsUnavailable }

    // Does nothing; used where a purchases listener has to be provided.
    private val emptyPurchasesUpdatedListener = PurchasesUpdatedListener { _, _ -> }

    /**
     * Requests the Product Details for an asynchronous purchase
     *
     * @return product details for our product ID
     */
    override suspend fun connectToGooglePlayAndGetProducts(): Result<List<Product>> = suspendCancellableCoroutine { continuation ->
        billingIsUnavailable = false
        // The client lives only inside this call and is not stored, and purchase updates go to the
        // no-op listener because this call only reads product details.
        val billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(emptyPurchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .build()

        // The coroutine stays suspended until a branch in the setup or query callbacks resumes it.
        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingServiceDisconnected() {
                // Nothing to do here
            }

            override fun onBillingSetupFinished(billingSetupStatus: BillingResult) {

                // Any non-OK setup code ends the load with a failure whose message is that numeric
                // code.
                if (billingSetupStatus.responseCode != BillingClient.BillingResponseCode.OK) {
                    // Not ok, we can't connect to Google Play.
                    billingIsUnavailable = true
                    Log.d("Unable to connect to Play Billing SDK, ${billingSetupStatus.responseCode}")
                    continuation.resume(Result.failure(Exception(billingSetupStatus.responseCode.toString())))
                    return
                }

                // We're good to go
                billingIsUnavailable = false

                Log.d("Connected to Google Play Billing, fetching products")

                // Only one subscription product is requested, and its ID depends on the configured
                // endpoint.
                val productDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ))
                    .build()

                billingClient.queryProductDetailsAsync(productDetailsParams) { billingResult, productDetailsResult ->
                    val productDetailsList = productDetailsResult.productDetailsList
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.e("Unable to fetch subscriptions, error $billingResult")
                        continuation.resume(Result.failure(Exception(billingResult.toString())))
                        return@queryProductDetailsAsync
                    }

                    // An OK response with no details counts as billing being unavailable rather
                    // than as an empty success.
                    if (productDetailsList.isEmpty()) {
                        Log.e("Product details list is empty. This is likely because this is not an IAP-capable build (wrong package ID).")
                        billingIsUnavailable = true
                        continuation.resume(Result.failure(Exception(billingResult.toString())))
                        return@queryProductDetailsAsync
                    }

                    for (productDetails in productDetailsList) {
                        Log.d("Loaded new subscription: ${productDetails.productId}, ${productDetails.title}")

                        // Only subscription offer details are read; a product whose offer details
                        // are null produces no Products from this loop.
                        val offers = productDetails.subscriptionOfferDetails
                        if (offers != null) {

                            // Offers carrying the "rc-ignore-offer" tag are dropped before
                            // anything else is decided.
                            val filteredOffers = offers.filter {
                                it.offerTags.contains("rc-ignore-offer").not()
                            }

                            // Skip a base plan without offer when an offer exists for the same base plan
                            val eligibleOffers = filteredOffers.filter {
                                (it.offerId == null && filteredOffers.any { o -> o.basePlanId == it.basePlanId && o.offerId != null })
                                    .not()
                            }

                            // For base plan A with entries (A, no offer) and (A, offer X), plus
                            // base plan B with only (B, no offer), eligibleOffers keeps A/X and B,
                            // so two Products are built.
                            val newProducts = eligibleOffers.map { offer ->
                                val pricingPhases = offer.pricingPhases.pricingPhaseList
                                // The first pricing phase gives the price shown now and the last
                                // gives the regular price, so with one phase both are equal and
                                // there is no intro offer; with phases [trial for 1 cycle, full
                                // price], price is the trial's formatted price, basePrice the full
                                // price, the flavor INTRO_OFFER and introOfferCycles 1.
                                Product(
                                    name = productDetails.productId,
                                    price = pricingPhases.first().formattedPrice,
                                    basePrice = pricingPhases.last().formattedPrice,
                                    subscriptionOfferFlavor = if (pricingPhases.size == 1) SubscriptionOfferFlavor.NONE else SubscriptionOfferFlavor.INTRO_OFFER,
                                    introOfferCycles = if (pricingPhases.size == 1) null else pricingPhases.first().billingCycleCount,
                                    packageId = "\$rc_monthly",
                                    "",
                                    subscriptionPeriod = when {
                                        // The period depends only on the unit ending the first
                                        // phase's ISO 8601 billing period (P1M, P1Y). Any other
                                        // unit leaves the period null.
                                        pricingPhases.first().billingPeriod.endsWith("M") -> SubscriptionPeriod.MONTHLY
                                        pricingPhases.first().billingPeriod.endsWith("Y") -> SubscriptionPeriod.YEARLY
                                        else -> null
                                    },
                                    false,
                                    null,
                                    null
                                )
                            }
                            // The list can be empty if every offer was filtered out, which still
                            // resumes as a success.
                            continuation.resume(Result.success(newProducts))
                        }
                    }
                }
            }

        })

        // Cancelling the waiting coroutine ends the client's connection.
        continuation.invokeOnCancellation {
            billingClient.endConnection()
        }
    }

    /**
     * Resolves to the purchaseTime, in milliseconds since the epoch, of the newest subscription
     * purchase the query returns, or null when it returns none.
     */
    override suspend fun currentPurchaseDate(context: Context): Long? = suspendCancellableCoroutine { continuation ->
        val purchasesListener = PurchasesUpdatedListener { _, _ ->
            // Purchase updates are not needed here
        }
        // Built from the caller's context rather than the injected one.
        val billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build())
            .build()

        // Registered before connecting, so a cancellation that arrives during setup also ends the
        // connection.
        continuation.invokeOnCancellation {
            billingClient.endConnection()
        }

        // The response code is ignored; only the returned purchases list decides the result.
        val listener = PurchasesResponseListener { _, purchases ->
            if (purchases.isEmpty()) {
                continuation.resume(null)
                return@PurchasesResponseListener
            }
            // For purchases at times 100 and 250, the one at 250 is chosen and 250 is returned.
            val newestPurchase = purchases.maxByOrNull { it.purchaseTime }
            continuation.resume(newestPurchase?.purchaseTime)
        }

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {

            }
            // The query is sent whatever response code setup reports.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(), listener)
            }

        })
    }

    /**
     * Emits a single value and then closes: null when no subscription purchases come back,
     * otherwise the isAutoRenewing flag of the newest purchase.
     */
    override fun subscriptionWillRenew(context: Context): Flow<Boolean?> = callbackFlow {
        val purchasesListener = PurchasesUpdatedListener { _, _ -> }
        val billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build())
            .build()

        // Both branches send one value and close the channel, which lets awaitClose run and end
        // the connection.
        fun handleAutoRenewResult(@Suppress("UNUSED_PARAMETER") billingResult: BillingResult,
                                  purchases: MutableList<Purchase>) {
            //returns all subscriptions
            if (purchases.isEmpty()) {
                trySend(null)
                close()
            } else {
                // The newest purchase is chosen by purchaseTime, the same rule currentPurchaseDate
                // uses.
                val newestPurchase = purchases.maxByOrNull { it.purchaseTime }
                trySend(newestPurchase?.isAutoRenewing)
                close()
            }
        }

        val listener = PurchasesResponseListener { billingResult, purchases -> handleAutoRenewResult(billingResult, purchases) }

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {

            }
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(), listener)
            }

        })

        // Holds the flow open until close() is called or the collector cancels, and either way the
        // client's connection is ended.
        awaitClose {
            billingClient.endConnection()
        }
    }

    /**
     * The when covers every Endpoint value without an else, so a new endpoint value won't compile
     * until it gets a product ID here.
     */
    private fun productId(): String {
        return when (endpoint) {
            Endpoint.PRODUCTION -> "dch"
            Endpoint.DEV_1 -> "dch_dev"
            Endpoint.TEST -> "dch_staging"
        }
    }
}
