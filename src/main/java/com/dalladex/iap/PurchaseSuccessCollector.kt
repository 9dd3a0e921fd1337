/*
 * For each IAPSuccess received, calls the view model's store-success log first, then its
 * transaction check with the transaction id and both purchase flags.
 */
package com.dalladex.iap

import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseSuccessCollector(private val viewModel: IapViewModel) : FlowCollector<IAPSuccess> {
    override suspend fun emit(value: IAPSuccess) {
        val iapSuccess = value

        viewModel.sendPurchaseStoreSuccessLog()
        viewModel.checkTransaction(
            iapSuccess.transactionId, iapSuccess.wasPaymentPlanSwitch,
            iapSuccess.wasResubscription
        )
    }
}
