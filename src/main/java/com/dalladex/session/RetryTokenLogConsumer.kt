/*
 * Logs that a new token arrived; the token string itself is ignored.
 */
package com.dalladex.session

import com.dalladex.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal object RetryTokenLogConsumer : Consumer<String> {
    override fun accept(t: String) {
        Log.d("Got new token, re-run API request!")
    }
}
