/*
 * Rx consumer that records the requested newsletter subscription state once an update succeeds.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UpdateResponse
import io.reactivex.functions.Consumer as xd1

private class NewsletterSubscriptionConsumer(private val session: DefaultDCHSessionV2, private val subscribe: Boolean) : xd1<UpdateResponse> {
    override fun accept(response: UpdateResponse) {
        // A failed update leaves the stored subscriber flag unchanged.
        if (response.success) {
            // update subscribed
            session.sessionManager.isNewsletterSubscriber = subscribe
        }
    }
}
