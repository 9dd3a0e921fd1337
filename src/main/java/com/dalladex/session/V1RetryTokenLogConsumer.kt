/*
 * Logs that a refreshed token arrived before a V1 request is run again.
 */
package com.dalladex.session

import com.dalladex.access.AccessToken
import com.dalladex.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal object V1RetryTokenLogConsumer : Consumer<AccessToken> {
    override fun accept(t: AccessToken) {
        Log.d("Got new token, re-run V1 API request!")
    }
}
