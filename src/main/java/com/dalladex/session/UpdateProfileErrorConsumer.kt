/*
 * Rx error consumer that logs profile update failures through the session, tagged updateProfile.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class UpdateProfileErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "updateProfile")
    }
}
