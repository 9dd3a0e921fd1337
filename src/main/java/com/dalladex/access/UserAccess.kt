package com.dalladex.access

import com.dalladex.iap.SubscriptionPeriod

/** The older name of U3; `is UserAccess` and `is U3` are one check. */
typealias UserAccess = U3

// U3: logged in with access. Users always have one of the following states:
sealed class U3(open val validUntilMs: Long) : AccessStatus() {
    // No temporary/time-limited access, however valid subscription through annual/monthly/premium/etc.
    data class ActiveSubscription(override val validUntilMs: Long, val period: SubscriptionPeriod?) : U3(validUntilMs)

    // Same as [ActiveSubscription] but cancellation is pending at the end of the period.
    data class CancellationPendingSubscription(override val validUntilMs: Long, val period: SubscriptionPeriod?) : U3(validUntilMs)

    // Subscription has expired, temporary/time-ticket access and active preorder is not present.
    data class LockedSubscription(override val validUntilMs: Long) : U3(validUntilMs)

    /**
     * Both free trial and time ticket expire at validUntilMs without renewal, so they share this
     * base and can be matched together when only the expiry matters.
     */
    sealed class TimeLimitedAccess(override val validUntilMs: Long) : U3(validUntilMs) {
        // The user has a free trial
        data class FreeTrial(override val validUntilMs: Long) : TimeLimitedAccess(validUntilMs)
        // The user has a time ticket OR an active preorder.
        data class TimeTicket(override val validUntilMs: Long) : TimeLimitedAccess(validUntilMs)
    }

    // User has time-ticket access and has preordered subscription options which auto-renew upon expiry, we need to display expiration
    // time for the time-ticket. Auto-renewal might expire even earlier. This is not an entitlement, it just means that the user
    // has taken action to be able to continue at the end of the time-ticket access.
    data class TimeLimitedAccessWithSubsequentSubscription(override val validUntilMs: Long) : U3(validUntilMs)

    // User has valid access through the institution model.
    data class ValidInstitutionalAccess(override val validUntilMs: Long) : U3(validUntilMs)
}
