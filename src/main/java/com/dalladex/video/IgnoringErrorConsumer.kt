package com.dalladex.video

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that does nothing - used to ignore error values.
 */
private object IgnoringErrorConsumer : Consumer<Throwable> {
    /**
     * Supplying an error consumer stops Rx from routing failures to its global error handler.
     */
    override fun accept(ignored: Throwable) {
        // Intentionally do nothing
    }
}
