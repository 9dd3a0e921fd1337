/*
 * Turns each ProductCategory into UI state. It derives a yearly savings figure from the first
 * monthly and first yearly subscriptions, then maps every subscription to a ProductUiData and
 * publishes ShowProducts. A category with no subscriptions publishes the NO_OFFERINGS_FOUND error
 * instead. Current subscription info from the model's purchase object decides the cancelling flag
 * and the offer flavor of each product.
 */
package com.dalladex.iap

import android.content.Context
import android.content.res.Resources
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CollectPurchaseState2Collector(
    private val model: IapViewModel,
    private val context: Context,
    private val resources: Resources
) : FlowCollector<ProductCategory> {
    override suspend fun emit(value: ProductCategory) {
        val category = value
        var monthlyRawPrice: Long? = null
        var yearlyRawPrice: Long? = null
        var currencyCode: String? = null
        val savingsPercentage: String?
        val monthlySub = category.subscriptions.firstOrNull {
            it.subscriptionPeriod == SubscriptionPeriod.MONTHLY
        }
        monthlyRawPrice = monthlySub?.rawPriceMicros
        val yearlySub = category.subscriptions.firstOrNull {
            it.subscriptionPeriod == SubscriptionPeriod.YEARLY
        }
        yearlyRawPrice = yearlySub?.rawPriceMicros
        currencyCode = yearlySub?.currencyCode
        // Savings are computed only when a monthly sub exists and its flavor is NONE; with no
        // monthly sub the left side is null, so savings stay null. The currency code comes from
        // the yearly sub alone.
        savingsPercentage = if (monthlySub?.subscriptionOfferFlavor == SubscriptionOfferFlavor.NONE) {
            model.calculateSavingsForYearlySub(monthlyRawPrice, yearlyRawPrice, currencyCode)
        } else {
            null
        }
        val offeredSubscriptions = category.subscriptions.toMutableList()
        // This runs after the savings step, so an empty category still calls
        // calculateSavingsForYearlySub with null prices before the error is shown.
        if (offeredSubscriptions.isNullOrEmpty()) {
            model._uiData.update { IapUiData.IapUiDataError(IapUiError.NO_OFFERINGS_FOUND) }
            return
        }
        // MutableStateFlow.update may run this lambda again if the state changes concurrently, so
        // getSubscriptionInfo and the mapping can run more than once per category.
        model._uiData.update { oldState ->
            val subscriptionInfo = model.purchase.getSubscriptionInfo(this@CollectPurchaseState2Collector.context)
            // With no subscription info, both flags are false; otherwise exactly one is true. For
            // example, isRenewing = false gives cancelled = true and resubscribed = false.
            val isCancelled = subscriptionInfo != null && !subscriptionInfo.isRenewing
            val isResubscribed = subscriptionInfo != null && subscriptionInfo.isRenewing
            // One product per subscription, in category order, with priceText falling back to an
            // empty string when no price text is returned.
            val products = offeredSubscriptions.map { subscription ->
                val offerFlavor = model.determineOfferFlavor(subscription, isResubscribed)
                ProductUiData(
                    priceText = model.getPriceText(subscription, this@CollectPurchaseState2Collector.resources).orEmpty(),
                    description = model.getDescriptionText(
                        subscription,
                        savingsPercentage,
                        this@CollectPurchaseState2Collector.resources
                    ),
                    offerFlavor = offerFlavor,
                    subscriptionOfferFlavor = subscription.subscriptionOfferFlavor,
                    productId = subscription.packageId,
                    subscriptionPeriod = subscription.subscriptionPeriod
                )
            }

            val iapUserMode = model.determineIapUserMode()
            IapUiData.ShowProducts(
                products = products,
                iapUserMode = iapUserMode,
                isCurrentSubscriptionCancelling = isCancelled,
            )
        }
    }

}
