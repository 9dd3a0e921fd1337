/*
 * Serves as an RxJava error consumer: it passes the failure to the session's logException with the
 * tag register and does not rethrow.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer

/** Reports a failed registration. */
internal class RegisterErrorHandler(private val session: DefaultDCHSessionV2) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "register")
    }
}
