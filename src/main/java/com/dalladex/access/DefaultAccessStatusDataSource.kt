/*
 * Works out the user's current AccessStatus from session values cached in SharedPreferences and
 * the store subscription info from NewPurchaseRepo, then publishes it through a StateFlow that
 * starts as LoggedOut. refresh and refreshAsFlow read the cached values and compute a local status
 * with calculateAccessStatus. For a logged-in user whose cached expiry has passed, they also fetch
 * the user from the API. A successful response goes through updateAccessStatusFromUserResponse,
 * which recomputes and stores the status, and is then broadcast on onUserResponseReceived; a
 * failed call stores the local status instead. refreshAsFlow does the same work and also emits the
 * resulting status to its collector.
 */
package com.dalladex.access

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dalladex.api.session.Api2SessionService
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.base.ErrorTracker
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.iap.Store
import com.dalladex.iap.SubscriptionInfo
import com.dalladex.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DefaultAccessStatusDataSource @Inject constructor(
        private val preferences: SharedPreferences,
        private val accessTokenDataSource: AccessTokenDataSource,
        internal val api2SessionService: Api2SessionService,
        private val purchaseRepo: NewPurchaseRepo,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : AccessStatusDataSource {

    /**
     * Holds the one shared status value. Each refresh path ends by replacing it, and it stays
     * LoggedOut until one of them runs.
     */
    private val _accessStatus = MutableStateFlow<AccessStatus>(LoggedOut)

    override val accessStatus = _accessStatus.asStateFlow()

    /**
     * Has no replay, so a response emitted while nobody is collecting is not delivered to later
     * subscribers.
     */
    private val _onUserResponseReceived = MutableSharedFlow<UserResponse>()

    override val onUserResponseReceived = _onUserResponseReceived.asSharedFlow()

    /**
     * Gives a synchronous snapshot of the latest stored status for callers outside coroutines.
     */
    override operator fun invoke(): AccessStatus = accessStatus.value

    /**
     * Runs on the IO dispatcher because it reads SharedPreferences and may make a network call.
     */
    override suspend fun refresh(context: Context) = withContext<Unit>(ioDispatcher) {
        // Missing keys fall back to defaults with logged-in set to false, so with no stored
        // session the result is LoggedOut.
        val loggedIn = preferences.getBoolean("ses.LOGGED_IN", false)
        val validUntil = preferences.getLong("ses.TICKET_VALID_UNTIL_MS", 0L)
        val ticketType = preferences.getString("ses.TICKET_TYPE", null)
        val ticketValid = preferences.getBoolean("ses.TICKET_VALID", false)
        val subscriptionStatus = preferences.getString("ses.TICKET_SUBSCRIPTION_STATUS", null)
        val subsequentSubscription = preferences.getBoolean("ses.TICKET_SUBSEQUENT_SUBSCRIPTION", false)
        val institutionalStatus = preferences.getInt("ses.TICKET_INSTITUTIONAL_STATUS", 0)
        val freeTrial = preferences.getBoolean("ses.FREE_TRIAL_USER", false)
        val subscriptionInfo = purchaseRepo.getSubscriptionInfo(context)

        // A store renewal date takes precedence over the cached ticket expiry here. For example, a
        // future renewal date skips the remote call even when TICKET_VALID_UNTIL_MS has passed.
        val accessUntil = subscriptionInfo?.renewalDate ?: validUntil

        // The status is computed before the remote check so it can serve as the fallback. With
        // localCheck = true, an expired subscription returns an expired status instead of being
        // reported.
        val access = calculateAccessStatus(
            localCheck = true,
            loggedIn = loggedIn,
            validUntil = validUntil,
            ticketType = ticketType,
            ticketValid = ticketValid,
            subscriptionStatus = subscriptionStatus,
            subsequentSubscription = subsequentSubscription,
            institutionalStatus = institutionalStatus,
            freeTrial = freeTrial,
            subscriptionInfo = subscriptionInfo
        )

        // Only ask the server again once the locally known access has run out
        if (loggedIn && accessUntil <= System.currentTimeMillis()) {
            Log.d("access.until is expired, try to fetch current user data from remote")
            // Exceptions from getUser are turned into a failure Result here, so a network error
            // falls through to storing the local status below.
            val result = accessTokenDataSource.withTokenOrLogout(context) {
                try {
                    Result.success(api2SessionService.getUser(it).await())
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            if (result.isSuccess) {
                // A success carrying a null value returns without touching the state flow.
                val userResponse = result.getOrNull() ?: return@withContext
                // This call stores the new status, which is why the method returns right after
                // instead of reaching the local assignment below.
                updateAccessStatusFromUserResponse(userResponse.access, userResponse.revCatUserId, context)
                // Emitted after the state update, so subscribers reacting to the response already
                // see the new status.
                _onUserResponseReceived.emit(userResponse)
                return@withContext
            }
        }

        // Reached when the user is logged out, the access has not expired yet, or the remote call
        // failed.
        _accessStatus.getAndUpdate {
            access
        }
    }

    /**
     * Nothing is read until the flow is collected, and flowOn moves that upstream work onto the IO
     * dispatcher.
     */
    override suspend fun refreshAsFlow(context: Context) = flow {
        val loggedIn = preferences.getBoolean("ses.LOGGED_IN", false)
        val validUntil = preferences.getLong("ses.TICKET_VALID_UNTIL_MS", 0L)
        val ticketType = preferences.getString("ses.TICKET_TYPE", null)
        val ticketValid = preferences.getBoolean("ses.TICKET_VALID", false)
        val subscriptionStatus = preferences.getString("ses.TICKET_SUBSCRIPTION_STATUS", null)
        val subsequentSubscription = preferences.getBoolean("ses.TICKET_SUBSEQUENT_SUBSCRIPTION", false)
        val institutionalStatus = preferences.getInt("ses.TICKET_INSTITUTIONAL_STATUS", 0)
        val freeTrial = preferences.getBoolean("ses.FREE_TRIAL_USER", false)
        val subscriptionInfo = purchaseRepo.getSubscriptionInfo(context)

        val access = calculateAccessStatus(
            localCheck = true,
            loggedIn = loggedIn,
            validUntil = validUntil,
            ticketType = ticketType,
            ticketValid = ticketValid,
            subscriptionStatus = subscriptionStatus,
            subsequentSubscription = subsequentSubscription,
            institutionalStatus = institutionalStatus,
            freeTrial = freeTrial,
            subscriptionInfo = subscriptionInfo
        )

        // Unlike refresh, this checks only the cached ticket expiry, not the subscription renewal
        // date.
        if (loggedIn && validUntil <= System.currentTimeMillis()) {
            Log.d("access.until is expired, try to fetch current user data from remote")
            val result = accessTokenDataSource.withTokenOrLogout(context) {
                try {
                    Result.success(api2SessionService.getUser(it).await())
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            if (result.isSuccess) {
                val userResponse = result.getOrNull()
                // Here a null response emits the local status without storing it in the state
                // flow.
                if (userResponse == null) {
                    emit(access)
                    return@flow
                }
                updateAccessStatusFromUserResponse(userResponse.access, userResponse.revCatUserId, context)
                _onUserResponseReceived.emit(userResponse)
                // Emits the status that updateAccessStatusFromUserResponse has just stored.
                emit(accessStatus.value)
                return@flow
            }
        }

        _accessStatus.getAndUpdate {
            access
        }
        // The status is stored before it is emitted, so the collector and accessStatus agree.
        emit(access)
    }.flowOn(ioDispatcher)

    /**
     * Checks run in a fixed order: logged in, then store subscription, then an expiry pass per
     * ticket type, then the final mapping. Unrecognised combinations call error, which throws
     * IllegalStateException to the caller of refresh or update.
     */
    private fun calculateAccessStatus(
            localCheck: Boolean,
            loggedIn: Boolean,
            validUntil: Long,
            ticketType: String?,
            ticketValid: Boolean,
            subscriptionStatus: String?,
            subsequentSubscription: Boolean,
            institutionalStatus: Int,
            freeTrial: Boolean,
            subscriptionInfo: SubscriptionInfo?,
    ): AccessStatus {
        if (!loggedIn) {
            return LoggedOut
        }
        // A store subscription decides the result whatever the cached ticket fields say. As a side
        // effect, it records which store is in use.
        if (subscriptionInfo != null) {
            val expiryTimeMs = subscriptionInfo.renewalDate
            val subscriptionPeriod = subscriptionInfo.subscriptionPeriod
            val isActive = subscriptionInfo.isRenewing
            val storeType = when (purchaseRepo.getStore()) {
                Store.GOOGLE_PLAY -> "google"
                Store.AMAZON -> "amazon"
            }
            // commit = true writes to disk synchronously; callers reach this from the IO
            // dispatcher or from updateAccessStatusFromUserResponse.
            preferences.edit(commit = true) {
                putString("ses.TICKET_SUBSCRIPTION_STORE", storeType)
            }
            return when {
                // If the subscription is not renewing, it counts as pending cancellation until its
                // renewal date.
                isActive -> U3.ActiveSubscription(expiryTimeMs, subscriptionPeriod)
                else -> U3.CancellationPendingSubscription(expiryTimeMs, subscriptionPeriod)
            }
        }

        // This first pass only handles expiry. Types that are not expired fall through to the
        // mapping below.
        when (ticketType) {
            null,
            "" -> return U2.EmptyAccessType
            "subscription" -> {
                if (!ticketValid && subscriptionStatus == "paused")
                    return U2.PausedSubscription(null)

                // Example: with validUntil = 1,000,000, access counts as expired once now reaches
                // 1,000,000 + 259,200,000 = 260,200,000. A local check returns expired at that
                // point, while a server-side check only reports the error and keeps going, so the
                // server's fields still decide.
                if (validUntil + THREE_DAYS_MS <= System.currentTimeMillis()) {
                    if (localCheck) {
                        return U2.SubscriptionAccessExpired
                    }
                    ErrorTracker.reportNonFatalErrorMessage("Subscription user access.until is in the past")
                }
            }
            "ticket" -> {
                // For tickets, expiry returns the expired status in both modes; only the
                // server-side check also reports it.
                if (validUntil + THREE_DAYS_MS <= System.currentTimeMillis()) {
                    if (!localCheck) {
                        ErrorTracker.reportNonFatalErrorMessage("TimeLimitedAccess user access.until is in the past")
                    }
                    return U2.TimeLimitedAccessExpired
                }
            }
        }

        return when (ticketType) {
            "ticket" -> {
                // The free-trial flag is checked before ticketValid, so a free-trial user gets the
                // trial status even when ticketValid is false.
                if (freeTrial) {
                    U3.TimeLimitedAccess.FreeTrial(validUntil)
                } else if (ticketValid) {
                    if (subsequentSubscription)
                        U3.TimeLimitedAccessWithSubsequentSubscription(validUntil)
                    else
                        U3.TimeLimitedAccess.TimeTicket(validUntil)
                } else {
                    U2.TimeLimitedAccessExpired
                }
            }
            "subscription" -> {
                // A subscription needs ticketValid to be true, and a status outside the four known
                // strings throws.
                if (ticketValid) {
                    when (subscriptionStatus) {
                        "active" -> U3.ActiveSubscription(validUntil, null)
                        "locked" -> U3.LockedSubscription(validUntil)
                        "paused" -> U2.PausedSubscription(null)
                        "cancel_pending" -> U3.CancellationPendingSubscription(validUntil, null)
                        else -> error("Invalid subscription status $subscriptionStatus")
                    }
                } else {
                    error("Unknown user access type")
                }
            }
            "institutional" -> {
                // The states are tested in the order ValidationNeeded, AccessExpired,
                // AccessAccepted, and the first one present wins. So a set holding both
                // ValidationNeeded and AccessAccepted maps to validation needed.
                val states = UserResponse.Access.institutionalAccessState(institutionalStatus)
                when {
                    states.contains(UserResponse.InstitutionalStatus.ValidationNeeded) -> {
                        U2.InstitutionalValidationNeeded
                    }
                    states.contains(UserResponse.InstitutionalStatus.AccessExpired) -> {
                        U2.InstitutionalAccessExpired
                    }
                    states.contains(UserResponse.InstitutionalStatus.AccessAccepted) -> {
                        U3.ValidInstitutionalAccess(validUntil)
                    }
                    else -> error("Invalid institutional access status $institutionalStatus")
                }
            }
            else -> error("Unknown user access type")
        }
    }

    /**
     * A null access means the response has no session. The status becomes LoggedOut and
     * preferences are left as they are.
     */
    override suspend fun updateAccessStatusFromUserResponse(access: UserResponse.Access?, revCatUserId: String?, context: Context) {
        if (access == null) {
            _accessStatus.getAndUpdate {
                LoggedOut
            }
            return
        }

        // The logged-in flag still comes from preferences, so if it is false the result is
        // LoggedOut whatever the response says.
        val loggedIn = preferences.getBoolean("ses.LOGGED_IN", false)
        val validUntil = ApiTimeHelper.timeToMillis(access.until)
        val ticketType = access.type
        val ticketValid = access.valid
        val subscriptionStatus = access.additionalDetail?.status
        val subsequentSubscription = access.hasSubsequentSubscription()
        // The same status string serves as the subscription status and, parsed as a number, as the
        // institutional status. Non-numeric text such as "active" gives 0.
        val institutionalStatus = access.additionalDetail?.status?.toIntOrNull() ?: 0
        val freeTrial = access.isFreeTrialUser()

        // This runs before getSubscriptionInfo, so the subscription read below happens after the
        // purchase repo has been set up with this user id.
        revCatUserId?.let {
            purchaseRepo.loginOrConfigure(it, context)
        }

        val subscriptionInfo = purchaseRepo.getSubscriptionInfo(context)

        // With localCheck = false, an expired subscription is reported and then still mapped from
        // the response fields.
        val newAccess = calculateAccessStatus(
            localCheck = false,
            loggedIn = loggedIn,
            validUntil = validUntil,
            ticketType = ticketType,
            ticketValid = ticketValid,
            subscriptionStatus = subscriptionStatus,
            subsequentSubscription = subsequentSubscription,
            institutionalStatus = institutionalStatus,
            freeTrial = freeTrial,
            subscriptionInfo = subscriptionInfo
        )

        _accessStatus.getAndUpdate {
            newAccess
        }
    }

    companion object {
        // Grace period added to access.until before the stored access counts as expired
        private const val THREE_DAYS_MS = 1000 * 60 * 60 * 24 * 3L
    }
}
