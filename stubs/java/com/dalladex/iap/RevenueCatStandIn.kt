/*
 * Stand-in for RevenueCat's Purchases SDK (whose calls go to Google Play and RevenueCat's servers)
 * at the seam iap.RevenueCatDataSource; SessionModule hands it out in place of RevenueCatWrapper.
 * It builds the SDK's own Offerings/Package/GoogleStoreProduct/PricingPhase from the data file
 * assets/billing/revenuecat_offerings.json and answers unpaid: no entitlement, restore finds
 * nothing, every purchase fails as not allowed. Only a test's own call to
 * completePurchasesForTest lets purchases complete.
 */
package com.dalladex.iap

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.ProductDetails
import com.dalladex.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.ExperimentalPreviewRevenueCatPurchasesAPI
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.GooglePurchasingData
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.PurchaseState
import com.revenuecat.purchases.models.PurchaseType
import com.revenuecat.purchases.models.PurchasingData
import com.revenuecat.purchases.models.RecurrenceMode
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOptions
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class RevenueCatStandIn : RevenueCatDataSource {

    override var logLevel: LogLevel = LogLevel.INFO

    private lateinit var context: Context
    private var appUserId = ANONYMOUS_USER
    private var purchasesComplete = false

    // "productId:basePlanId" of the purchases completed at a test's call, with their dates
    private val purchaseDates = mutableMapOf<String, Date>()
    private val expirationDates = mutableMapOf<String, Date>()

    override val isConfigured: Boolean
        get() = ::context.isInitialized

    /**
     * Returns null, where Purchases.configure returns the configured Purchases instance; no SDK is
     * set up.
     */
    override fun configure(config: PurchasesConfiguration): Purchases? {
        context = config.context
        appUserId = config.appUserID ?: ANONYMOUS_USER
        return null
    }

    @VisibleForTesting
    fun completePurchasesForTest() {
        purchasesComplete = true
    }

    override fun trackCustomPaywallImpression() {}

    // As the SDK does, the offerings come to the callback later, on the main thread, never within the call.
    override fun getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            val data = try {
                readData()
            } catch (e: Exception) {
                onError(PurchasesError(PurchasesErrorCode.ConfigurationError, e.message))
                return@post
            }
            val offerings = data.getJSONObject("offerings")
            val all = offerings.keys().asSequence().associateWith { id ->
                Offering(id, id, emptyMap<String, Any>(), packages(id, offerings.getJSONArray(id)))
            }
            onSuccess(Offerings(all[data.optString("current_offering")], all))
        }
    }

    override fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    @OptIn(ExperimentalPreviewRevenueCatPurchasesAPI::class)
    override fun purchaseWith(purchaseParams: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit,
                              onSuccess: (StoreTransaction?, CustomerInfo) -> Unit) {
        // Where the SDK would open Google Play's purchase flow, this fails at once, and the false
        // passed to onError reports that the user did not cancel.
        if (!purchasesComplete) {
            onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store to buy from here"), false)
            return
        }
        // The SDK keeps the option being bought to itself; it is read the way the SDK reads it.
        val option = PurchaseParams::class.java.methods
                .first { it.returnType == PurchasingData::class.java && it.parameterCount == 0 }
                .invoke(purchaseParams) as GooglePurchasingData.Subscription
        val plan = option.productId + ":" + option.optionId
        val now = Date()
        purchaseDates[plan] = now
        // Expiry is computed here rather than taken from RevenueCat's servers as in the SDK: a P1Y
        // plan bought now expires in a year, and a P1M plan in a month.
        expirationDates[plan] = Calendar.getInstance().apply {
            time = now
            add(if (option.billingPeriod?.unit == Period.Unit.YEAR) Calendar.YEAR else Calendar.MONTH, option.billingPeriod?.value ?: 1)
        }.time
        val transaction = StoreTransaction("GPA.standin-${now.time}", listOf(option.productId), ProductType.SUBS, now.time,
                "standin-token-${now.time}", PurchaseState.PURCHASED, true, null, JSONObject(), null as PresentedOfferingContext?,
                appUserId, PurchaseType.GOOGLE_PURCHASE, null, option.optionId, null)
        onSuccess(transaction, customerInfo())
    }

    override fun restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        // Restore reports only purchases completed earlier in this object, where the SDK would
        // query Google Play.
        onSuccess(customerInfo())
    }

    override fun logIn(appUserId: String, callback: (Result<Unit>) -> Unit) {
        // Login succeeds at once without any server call, whereas the SDK's logIn fetches the
        // user's customer info from RevenueCat.
        this.appUserId = appUserId
        callback(Result.success(Unit))
    }

    override fun logOut(callback: (Result<Unit>) -> Unit) {
        appUserId = ANONYMOUS_USER
        callback(Result.success(Unit))
    }

    override fun getStoreFrontCountryCode(): String = readData().optString("storefront_country", "unknown")

    override fun linkWithAdjust(adjustUuid: String, androidId: String?, campaign: String?) {
        Log.d("RevenueCat stand-in: no attribution to link")
    }

    override fun currentAppUserId(): String = appUserId

    override fun closeConnection() {}

    private fun readData() = JSONObject(context.assets.open(DATA_FILE).bufferedReader().use { it.readText() })

    private fun packages(offeringId: String, packages: JSONArray) = (0 until packages.length()).map { i ->
        val p = packages.getJSONObject(i)
        val presentedOfferingContext = PresentedOfferingContext(offeringId)
        val productId = p.getString("product")
        val basePlanId = p.getString("base_plan")
        val period = Period.create(p.getString("period"))
        val price = Price(p.getString("price"), p.getLong("price_micros"), p.getString("currency"))
        val details = productDetails(productId, p)
        val basePlan = GoogleSubscriptionOption(productId, basePlanId, null,
                listOf(PricingPhase(period, RecurrenceMode.INFINITE_RECURRING, null, price)), emptyList(), details, "",
                presentedOfferingContext)
        val product = GoogleStoreProduct(productId, basePlanId, ProductType.SUBS, price, p.getString("name"),
                p.getString("title"), p.optString("description"), period, SubscriptionOptions(listOf(basePlan)), basePlan,
                details, offeringId, presentedOfferingContext)
        Package(p.getString("package"), PackageType.valueOf(p.getString("type")), product, presentedOfferingContext)
    }

    // Play Billing makes ProductDetails only from the store's JSON, by a constructor it keeps to itself.
    private fun productDetails(productId: String, p: JSONObject): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
                    .newInstance(JSONObject().put("productId", productId).put("type", "subs")
                            .put("title", p.getString("title")).put("name", p.getString("name"))
                            .put("description", p.optString("description")).toString())

    private fun customerInfo(): CustomerInfo {
        val now = Date()
        // All unexpired plans grant the same single entitlement, computed locally rather than read
        // from RevenueCat's server response.
        val entitlements = expirationDates.filterValues { it.after(now) }.entries.associate { (plan, expiration) ->
            ENTITLEMENT to EntitlementInfo(ENTITLEMENT, true, true, PeriodType.NORMAL, purchaseDates.getValue(plan),
                    purchaseDates.getValue(plan), expiration, com.revenuecat.purchases.Store.PLAY_STORE,
                    plan.substringBefore(':'), plan.substringAfter(':'), true, null, null, OwnershipType.PURCHASED, JSONObject())
        }
        return CustomerInfo(EntitlementInfos(entitlements), expirationDates.toMap(), purchaseDates.toMap(), now, 3, now,
                appUserId, null, null, JSONObject().put("subscriber", JSONObject().put("subscriptions", JSONObject())
                        .put("non_subscriptions", JSONObject()).put("other_purchases", JSONObject())))
    }

    companion object {
        const val DATA_FILE = "billing/revenuecat_offerings.json"
        private const val ENTITLEMENT = "standard"
        private const val ANONYMOUS_USER = "\$RCAnonymousID:standin"
    }
}
