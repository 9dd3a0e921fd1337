/*
 * Closed set of in-app purchase screen states, so a when over IapUiData can cover every variant
 * without an else branch.
 */
package com.dalladex.iap

import com.dalladex.access.AccessStatus

sealed class IapUiData {

    data class ShowProducts(
        val products: List<ProductUiData>,
        val iapUserMode: IapMode,
        val isCurrentSubscriptionCancelling: Boolean
    ) : IapUiData()

    data class SubscriptionRestored(val accessStatus: AccessStatus) : IapUiData()

    /**
     * Two flags tell a payment plan switch and a resubscription apart from other validated
     * subscribe actions.
     */
    data class SubscribeActionValidated(val accessStatus: AccessStatus, val wasPaymentPlanSwitch: Boolean, val wasResubscription: Boolean) : IapUiData()

    data class IapUiDataError(val error: IapUiError) : IapUiData()

    data class Loading(val blockUi: Boolean, val isRunningTransactionCheck: Boolean) : IapUiData()
}
