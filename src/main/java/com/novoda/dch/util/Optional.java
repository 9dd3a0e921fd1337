/*
 * Wraps one reference, where null means absent. All absent values share the single ABSENT
 * instance, and the unchecked cast in absent() can hand it out for any type because it holds no
 * value.
 */
package com.novoda.dch.util;

import rx.functions.Func1;

/**
 * A value that may be absent (present or absent, as Guava's Optional).
 */
public final class Optional<T> {

    private static final Optional<?> ABSENT = new Optional<>(null);

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    public static <T> Optional<T> of(T reference) {
        // of is meant for values known to be non-null and leaves null to
        // Preconditions.checkNotNull. fromNullable is the factory that turns null into absent.
        return new Optional<>(Preconditions.checkNotNull(reference));
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> fromNullable(T reference) {
        return reference == null ? Optional.<T>absent() : new Optional<>(reference);
    }

    public boolean isPresent() {
        return reference != null;
    }

    /** The value; an absent Optional throws IllegalStateException. */
    public T get() {
        if (reference == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return reference;
    }

    public T or(T defaultValue) {
        return reference != null ? reference : defaultValue;
    }

    public <V> Optional<V> transform(Func1<? super T, V> function) {
        // A function that returns null also yields absent. For example, a present value mapped by
        // a lookup that finds nothing gives absent rather than a present null.
        return reference != null ? Optional.fromNullable(function.call(reference)) : Optional.<V>absent();
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Optional && Objects.equals(reference, ((Optional<?>) object).reference);
    }

    @Override
    public int hashCode() {
        // Absent hashes to 0 and a present value to its own hash, which keeps this in line with
        // equals comparing the wrapped references.
        return reference == null ? 0 : reference.hashCode();
    }
}
