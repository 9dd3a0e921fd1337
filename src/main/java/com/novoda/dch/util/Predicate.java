/*
 * Base for boolean tests used by Collections2.filter. Its and/or combinators return new predicates
 * that apply both tests to the same input.
 */
package com.novoda.dch.util;

public abstract class Predicate<T> {

    public abstract boolean apply(T input);


    public Predicate<T> and(Predicate<T> predicate) {
        Preconditions.checkNotNull(predicate);
        final Predicate<T> first = this;
        final Predicate<T> other = predicate;
        return new Predicate<T>() {
            @Override
            public boolean apply(T input) {
                // Short-circuits: the second predicate runs only when the first returns true.
                return first.apply(input) && other.apply(input);
            }
        };
    }

    public Predicate<T> or(Predicate<T> predicate) {
        Preconditions.checkNotNull(predicate);
        final Predicate<T> first = this;
        final Predicate<T> other = predicate;
        return new Predicate<T>() {
            @Override
            public boolean apply(T input) {
                // The second predicate runs only when the first returns false.
                return first.apply(input) || other.apply(input);
            }
        };
    }

}
