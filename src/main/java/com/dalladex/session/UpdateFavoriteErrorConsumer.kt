/*
 * Rx error consumer that logs favorite update failures through the session, tagged updateFavorite.
 */
package com.dalladex.session

import io.reactivex.functions.Consumer as xd1

private class UpdateFavoriteErrorConsumer(private val session: DefaultDCHSessionV2) : xd1<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "updateFavorite")
    }
}
