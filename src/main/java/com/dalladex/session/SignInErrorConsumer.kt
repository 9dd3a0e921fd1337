/*
 * Rx error consumer that logs sign-in failures through the session, tagged signIn.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class SignInErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "signIn")
    }
}
