package com.dalladex.session

import kotlin.jvm.functions.Function1 as eo3
import io.reactivex.functions.Function as vo3

// Adapts a Kotlin function to the Rx mapping interface
internal class FunctionMapper(
    private val function: eo3<Any?, Any?>
) : vo3<Any?, Any?> {

    /**
     * Null input goes straight to the wrapped function, unchecked.
     */
    override fun apply(o: Any): Any? {
        return function.invoke(o)
    }
}
