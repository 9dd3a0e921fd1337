/*
 * Rx error consumer that logs password update failures through the session, tagged updatePassword.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class UpdatePasswordErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "updatePassword")
    }
}
