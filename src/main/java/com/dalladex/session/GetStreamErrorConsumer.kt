/*
 * Handles errors from fetching streams, choosing by error type.
 */
package com.dalladex.session

import android.content.Context
import com.dalladex.api.session.StreamAccessDenied
import com.dalladex.api.session.TokenUnauthorized
import com.dalladex.base.ErrorTracker
import io.reactivex.rxjava3.functions.Consumer

internal class GetStreamErrorConsumer(
    private val session: DefaultDCHSessionV2,
    private val context: Context,
    private val assetUrl: String,
    private val isLive: Boolean,
    private val isDownload: Boolean,
    private val useHighQuality: Boolean
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        when (e) {
            is TokenUnauthorized -> {
                session.logException(e, "fetchStreams")
                session.sessionManager.logout(context, true, false, false)
            }

            is StreamAccessDenied -> {
                // Access denial is not logged through logException; instead a non-fatal report
                // carries the asset, the live, download and quality flags, the user's access
                // status and ticket expiration, so denied playback can be traced to the account
                // state.
                val userStatus = session.access().toString()
                val ticketExpiration = session.sessionManager.formattedTicketExpirationDate()
                val msg =
                    "Stream access denied for $assetUrl (l:$isLive, dl:$isDownload, hq:$useHighQuality) for user access status: $userStatus, expiration: $ticketExpiration [StreamAccessDenied(${e.message})]"
                ErrorTracker.reportNonFatalException(Exception(msg))
            }

            else -> session.logException(e, "fetchStreams")
        }
    }
}
