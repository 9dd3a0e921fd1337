package com.dalladex.access

import com.dalladex.iap.SubscriptionPeriod

/** The older names of U2; `is AccessType` and `is U2` are one check. */
typealias AccessType = U2
typealias AccountAccess = U2

/**
 * U2: logged in without access. Each case is an AccessStatus with no usable access; only PausedSubscription carries data, and
 * its period may be null.
 */
sealed class U2 : AccessStatus() {
    data object EmptyAccessType : U2()
    data object InstitutionalAccessExpired : U2()
    data object InstitutionalValidationNeeded : U2()
    data object SubscriptionAccessExpired : U2()
    data object TimeLimitedAccessExpired : U2()
    data class PausedSubscription(val period: SubscriptionPeriod?): U2()
}
