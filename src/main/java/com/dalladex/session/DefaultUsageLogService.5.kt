package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.usage.offerEvent
import com.dalladex.api.log.usage.purchaseOpened
import com.dalladex.api.log.usage.purchasePending
import com.dalladex.api.log.usage.UsageLog
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.session.ApiV1Token
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

/**
 * Every send path reports its outcome as a Result instead of throwing, and each logs its own
 * message on success or skip.
 */
class DefaultUsageLogService(
        private val usageLogger: UsageLogger,
        private val sessionManager: SessionManager,
        private val accessStatus: AccessStatusDataSource
) : UsageLogService {

    /**
     * Resolves to success without any network call when tracking is disabled, so callers cannot
     * tell a skipped log from a sent one.
     */
    override suspend fun sendOpenPurchaseUiLog(contextLevel: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Open purchase UI usage log")
            // The access status and client country are read inside the token block, so each log
            // reflects the state at send time rather than when the method was entered.
            return doWithLogServiceToken { token ->
                val access = accessStatus()
                val usageLog = with(usageLogger) { purchaseOpened(newLog(token, access.userStateAsString(), sessionManager.getClientCountry()), contextLevel) }
                val result = usageLog.send()
                // A failed send is only logged here; the failure is still returned to the caller,
                // not thrown.
                result.exceptionOrNull()?.let { exception ->
                    logException(exception, "sendOpenPurchaseUiLog")
                }
                if (result.isSuccess) Log.d("Open purchase $contextLevel usage log sent")
                result
            }
        } else {
            Log.d("Open purchase $contextLevel usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    override suspend fun sendPaymentPendingLog(contextLevel: String, packageId: String): Result<Unit> {
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Purchase pending usage log")
            return doWithLogServiceToken { token ->
                val access = accessStatus()
                val usageLog = with(usageLogger) {
                    purchasePending(
                        newLog(token, access.userStateAsString(), sessionManager.getClientCountry()),
                        contextLevel,
                        packageId
                    )
                }
                val result = usageLog.send()
                result.exceptionOrNull()?.let { exception ->
                    logException(exception, "sendPaymentPendingLog")
                }
                if (result.isSuccess) Log.d("Purchase pending $contextLevel usage log sent")
                result
            }
        } else {
            Log.d("Payment pending $contextLevel usage log not sent (tracking disabled)")
            return Result.success(Unit)
        }
    }

    /**
     * Unlike the purchase logs, a failure is reported under the name "sendOfferEventLog", which
     * differs from this method's name.
     */
    override suspend fun sendPhaseTwoOfferDismissedLog(
        offerKey: String,
        eventName: String,
        displayContext: String,
        reason: String,
        currentBackgroundImage: Int,
        totalFullCycles: Int
    ): Result<Unit> {
        // Tracking is checked once per call, so a change to the flag during the suspended send
        // does not affect this call.
        val trackingEnabled = DCHApplication.TRACKING_ENABLED
        return if (trackingEnabled) {
            // The profile country is read before a token is obtained, while the client country is
            // read inside the token block; both go into the offer event.
            val profileCountry = sessionManager.getProfileCountry()
            Log.d("Sending offer dismissed usage log: $reason, $currentBackgroundImage, $totalFullCycles")
            doWithLogServiceToken { token ->
                val access = accessStatus()
                val usageLog = with(usageLogger) {
                    offerEvent(
                        newLog(token, access.userStateAsString(), sessionManager.getClientCountry()),
                        eventName,
                        offerKey,
                        profileCountry,
                        displayContext,
                        reason,
                        currentBackgroundImage,
                        totalFullCycles
                    )
                }
                val result = usageLog.send()
                result.exceptionOrNull()?.let { exception ->
                    logException(exception, "sendOfferEventLog")
                }
                if (result.isSuccess) Log.d("Offer event log sent")
                result
            }
        } else {
            Log.d("Offer dismissed usage log not sent (tracking disabled): $reason, $currentBackgroundImage, $totalFullCycles")
            Result.success(Unit)
        }
    }

}
