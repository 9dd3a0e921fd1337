package com.dalladex.video

import io.reactivex.rxjava3.functions.Consumer

/**
 * Adapter to convert Kotlin function to Rx Consumer.
 */
private class FunctionConsumerAdapter<T : Any>(
    private val function: (T) -> Unit
) : Consumer<T> {
    /**
     * Errors thrown by the function propagate out of accept.
     */
    override fun accept(value: T) {
        function(value)
    }
}
