/*
 * Logs any throwable from registration under the "register" tag.
 */
package com.dalladex.session

import io.reactivex.rxjava3.functions.Consumer

internal class RegisterLogConsumer(private val session: DefaultDCHSessionV2) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "register")
    }
}
