/*
 * Handles each IAPError arriving from the purchase state. For a failed restore, it polls the
 * session until access becomes a subscription, then reports the restored subscription. Otherwise
 * it sends session error reports chosen by error kind and replaces the view model's UI state with
 * the error. It reads packageIdState and contextLevel and writes _uiData, all shared on the model.
 */
package com.dalladex.iap

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await

internal class CollectPurchaseState1Collector(
    private val model: IapViewModel,
) : FlowCollector<IAPError> {

    override suspend fun emit(value: IAPError) {
        val error = value

        if (error.uiError == IapUiError.NO_SUB_FOUND_FOR_RESTORE) {
            delay(1000L)
            var maxTries = 3
            var restored = false
            // maxTries counts down 3, 2, 1, 0, so the user is refreshed up to four times, with a
            // polling delay after each miss, including the last one.
            while (maxTries >= 0) {
                model.session.refreshUserOnIapAction().await()
                if (model.accessStatus().isSubscription()) {
                    restored = true
                    break
                }
                delay(IapViewModel.POLLING_INTERVAL)
                maxTries--
            }

            if (restored) {
                model._uiData.update {
                    IapUiData.SubscriptionRestored(model.accessStatus())
                }
                // Refresh the user once more after the restore
                model.session.refreshUserOnIapAction().await()
                // Returning here skips the error reports and the error UI state; an unsuccessful
                // restore falls through and shows NO_SUB_FOUND_FOR_RESTORE.
                return
            }
        }

        val errorMessage = error.sdkErrorName
        if (error.uiError == IapUiError.LOADING_OFFERINGS_FAILED) {
            model.session.sendLoadOfferingsFailedError(errorMessage)
        }

        if (error.uiError == IapUiError.PURCHASE_FAILED
            || error.uiError == IapUiError.PLAN_SWITCH_FAILED
        ) {
            model.session.sendPurchaseFailedError(
                model.packageIdState.value as String,
                errorMessage
            )
        }

        if (error.uiError == IapUiError.PAYMENT_PENDING) {
            model.contextLevel.value?.let {
                model.sendPaymentPendingUsageLog(it)
            }
        }

        model._uiData.update {
            IapUiData.IapUiDataError(
                error.uiError
            )
        }
    }
}
