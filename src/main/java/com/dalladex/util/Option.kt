/*
 * Gives Option a small functional surface: map and flatMap run only on Some and pass None through,
 * while orNull, getOrElse and get read the value. None is one shared object that fits every
 * element type through Option<Nothing> and the out variance.
 */
package com.dalladex.util

/** A value that may be absent: Some holds one, None holds none. */
sealed class Option<out T> {
    data class Some<out T>(val value: T) : Option<T>()
    object None : Option<Nothing>()

    fun <R> map(f: (T) -> R): Option<R> = when (this) {
        is Some -> Some(f(value))
        None -> None
    }

    fun <R> flatMap(f: (T) -> Option<R>): Option<R> = when (this) {
        is Some -> f(value)
        None -> None
    }

    fun orNull(): T? = (this as? Some)?.value

    fun getOrElse(default: @UnsafeVariance T): T = if (this is Some) value else default

    /** The value; an empty Option throws NoSuchElementException. */
    fun get(): T = (this as? Some)?.value ?: throw NoSuchElementException("Option is empty")

    companion object {
        fun <T> just(value: T): Option<T> = Some(value)
        fun <T> empty(): Option<T> = None
        // Only fromNullable maps null to None; just(null) gives Some(null).
        fun <T> fromNullable(value: T?): Option<T> = if (value == null) None else Some(value)
    }
}
