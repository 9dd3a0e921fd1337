package com.dalladex.video

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that does nothing - used to ignore success values.
 */
private object IgnoringValueConsumer : Consumer<Any> {
    /**
     * Lets a subscription be made without a success action.
     */
    override fun accept(ignored: Any) {
        // Intentionally do nothing
    }
}
