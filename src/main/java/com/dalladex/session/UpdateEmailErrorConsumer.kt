/*
 * Rx error consumer that logs email update failures through the session, tagged updateEmail.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class UpdateEmailErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "updateEmail")
    }
}
