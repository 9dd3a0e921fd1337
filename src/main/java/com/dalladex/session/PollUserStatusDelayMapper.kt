/*
 * Delays each signal of the given Flowable by 4 units of the session's polling time unit, spacing
 * out user status polls.
 */
package com.dalladex.session

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

internal object PollUserStatusDelayMapper : Function<Flowable<Any>, Publisher<*>> {
    override fun apply(rd: Flowable<Any>) =
            rd.delay(4L, DefaultDCHSessionV2.USER_POLLING_INTERVAL_TIME_UNIT)
}
