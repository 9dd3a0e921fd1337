/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each item straight through.
 */
package com.dalladex.base

import io.reactivex.rxjava3.functions.Consumer

internal class FunctionConsumer<T : Any>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
