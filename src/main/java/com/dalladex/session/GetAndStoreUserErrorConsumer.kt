/*
 * Error consumer for fetching the user that logs the throwable under "getUser" only when logError
 * is true.
 */
package com.dalladex.session

import io.reactivex.rxjava3.functions.Consumer

internal class GetAndStoreUserErrorConsumer(
        private val logError: Boolean,
        private val session: DefaultDCHSessionV2
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (logError)
            session.logException(t, "getUser")
    }
}
