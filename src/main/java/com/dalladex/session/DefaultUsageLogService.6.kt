package com.dalladex.session

import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.usage.UsageLogger
import com.dalladex.api.log.usage.purchaseStoreSuccess
import com.dalladex.api.log.usage.purchaseSuccess
import com.dalladex.api.log.usage.registrationFinishAbort
import com.dalladex.api.log.usage.registrationFinishStart
import com.dalladex.base.DCHApplication
import com.dalladex.util.Log

/**
 * Sends usage-tracking logs for purchase and registration events. Each send is skipped when
 * DCHApplication.TRACKING_ENABLED is false, and a skipped send still returns success, so callers
 * cannot tell a skipped log from a sent one.
 */
class DefaultUsageLogService(private val usageLogger: UsageLogger, private val sessionManager: SessionManager, private val accessStatus: AccessStatusDataSource) : UsageLogService {

    override suspend fun sendPurchaseStoreSuccessLog(contextLevel0: String, packageId: String): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Successful purchase store success log")
            // The log is built and sent inside doWithLogServiceToken, so every send is tied to a
            // log service token. The user state is read from accessStatus() at send time, not when
            // the purchase started.
            doWithLogServiceToken { logServiceToken ->
                purchaseStoreSuccess(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        sessionManager.clientCountry
                    ),
                    contextLevel0,
                    packageId
                ).send().onFailure {
                    // A failed send is logged here and the failure Result is still returned, so
                    // the caller decides whether to react to it.
                    logException(it, "sendPurchaseStoreSuccessLog")
                }.onSuccess {
                    Log.d("Successful store purchase $contextLevel0 usage log sent")
                }
            }
        } else {
            Log.d("Successful store purchase $contextLevel0 usage log not sent (tracking disabled)")
            // Returning success here keeps callers from treating a disabled-tracking build as an
            // error.
            Result.success(Unit)
        }

    override suspend fun sendPurchaseSuccessLog(contextLevel0: String, packageId: String): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            Log.d("Successful purchase UI usage log")
            doWithLogServiceToken { logServiceToken ->
                purchaseSuccess(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        sessionManager.clientCountry
                    ),
                    contextLevel0,
                    packageId
                ).send().onFailure {
                    logException(it, "sendPurchaseSuccessLog")
                }.onSuccess {
                    Log.d("Successful purchase $contextLevel0 usage log sent")
                }
            }
        } else {
            Log.d("Successful purchase $contextLevel0 usage log not sent (tracking disabled)")
            Result.success(Unit)
        }

    override suspend fun sendRegistrationFinishAbortLog(): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            // The country comes from the nullable clientInfo rather than
            // sessionManager.clientCountry, so a missing clientInfo sends a null country instead
            // of failing.
            doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.clientInfo
                registrationFinishAbort(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        clientInfo?.clientCountry
                    )
                ).send().onFailure {
                    logException(it, "sendRegistrationFinishAbortLog")
                }.onSuccess {
                    Log.d("registration finish abort sent")
                }
            }
        } else {
            Log.d("Registration finish abort log not sent (tracking disabled)")
            Result.success(Unit)
        }

    /**
     * This mirrors sendRegistrationFinishAbortLog and differs only in the event builder, so
     * changes to one usually belong in both.
     */
    override suspend fun sendRegistrationFinishStartLog(): Result<Unit> =
        if (DCHApplication.TRACKING_ENABLED) {
            doWithLogServiceToken { logServiceToken ->
                val clientInfo = sessionManager.clientInfo
                registrationFinishStart(
                    usageLogger.newLog(
                        logServiceToken,
                        accessStatus().userStateAsString(),
                        clientInfo?.clientCountry
                    )
                ).send().onFailure {
                    logException(it, "sendRegistrationFinishStartLog")
                }.onSuccess {
                    Log.d("registration finish start sent")
                }
            }
        } else {
            Log.d("Registration finish start log not sent (tracking disabled)")
            Result.success(Unit)
        }

}
