/*
 * Rx error consumer that logs a failed newsletter subscription update through the session, tagged
 * updateNewsletterSubscription.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class NewsletterSubscriptionErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "updateNewsletterSubscription")
    }
}
