/*
 * Rx error consumer that logs sign-out failures through the session, tagged disconnect.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class SignOutErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "disconnect")
    }
}
