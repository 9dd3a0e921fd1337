package com.dalladex.access

import com.dalladex.iap.SubscriptionPeriod

/**
 * Each case is an AccessStatus with no usable access; only PausedSubscription carries data, and
 * its period may be null.
 */
sealed class AccessType : AccessStatus() {
    data object EmptyAccessType : AccessType()
    data object InstitutionalAccessExpired : AccessType()
    data object InstitutionalValidationNeeded : AccessType()
    data object SubscriptionAccessExpired : AccessType()
    data object TimeLimitedAccessExpired : AccessType()
    data class PausedSubscription(val period: SubscriptionPeriod?): AccessType()
}
