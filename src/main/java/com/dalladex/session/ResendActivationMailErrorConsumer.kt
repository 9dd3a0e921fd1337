/*
 * Rx error consumer that passes any resendActivationMail failure to the session's logException.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

internal class ResendActivationMailErrorConsumer(private val session: DefaultDCHSessionV2): xd1<Throwable> {

    override fun accept(e: Throwable) {
        session.logException(e, "resendActivationMail")
    }
}
