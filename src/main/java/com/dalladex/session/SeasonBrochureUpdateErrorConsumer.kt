/*
 * Logs any error from ordering the season brochure through the session, tagged with that operation
 * name.
 */
package com.dalladex.session

import io.reactivex.rxjava3.functions.Consumer

internal class SeasonBrochureUpdateErrorConsumer(
    private val session: DefaultDCHSessionV2
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        session.logException(t, "orderSeasonBrochure")
    }
}
