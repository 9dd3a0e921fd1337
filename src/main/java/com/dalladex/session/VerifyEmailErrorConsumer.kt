/*
 * Logs any error raised while verifying an email through the session, tagged verifyEmail.
 */
package com.dalladex.session

import io.reactivex.rxjava3.functions.Consumer

internal class VerifyEmailErrorConsumer(
    private val session: DefaultDCHSessionV2
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "verifyEmail")
    }
}
