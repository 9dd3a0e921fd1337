/*
 * Rx error consumer that passes any requestNewPassword failure to the session's logException.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

internal class RequestNewPasswordErrorConsumer(private val session: DefaultDCHSessionV2): xd1<Throwable> {

    override fun accept(e: Throwable) {
        session.logException(e, "requestNewPassword")
    }
}
