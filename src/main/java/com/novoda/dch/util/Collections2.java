/*
 * Small collection helpers: joining strings, an unchecked list cast, filtering and mapping through
 * this package's Predicate and Function, and factories for ArrayList and HashSet. filter and
 * transform each return a new ArrayList and leave the source unchanged.
 */
package com.novoda.dch.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class Collections2 {

    public static String join(Collection<String> ids, String delimiter) {
        // The separator goes before every element except the first: ["a","b","c"] with "," gives
        // "a,b,c", and an empty collection gives "". A null element shows up as "null".
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (String id : ids) {
            sb.append(sep).append("" + id);
            sep = delimiter;
        }

        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> castList(Class<T> clazz, List unfiltered) {
        // Nothing is checked at runtime, so a wrong element type only surfaces later as a
        // ClassCastException where an element is read. clazz serves only to fix T.
        return (List<T>) unfiltered;
    }

    public static <E> ArrayList<E> filter(Collection<E> unfiltered, Predicate<? super E> predicate) {
        Preconditions.checkNotNull(unfiltered, "unfiltered");
        Preconditions.checkNotNull(predicate, "predicate");

        // Reserves room for half the input up front, and the list still grows if more elements
        // match.
        ArrayList<E> result = newArrayListWithCapacity(unfiltered.size() / 2); // Initial capacity estimate
        for (E element : unfiltered) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // A null array throws NullPointerException, but null elements inside it are kept.
        Preconditions.checkNotNull(elements);
        ArrayList<E> res = newArrayListWithCapacity(elements.length);
        Collections.addAll(res, elements);
        return res;
    }

    public static <E> ArrayList<E> newArrayListWithCapacity(int initialCapacity) {
        return new ArrayList<E>(initialCapacity);
    }

    public static <E> HashSet<E> newHashSet() {
        return new HashSet<E>();
    }

    @SafeVarargs
    public static <E> HashSet<E> newHashSet(E... elements) {
        Preconditions.checkNotNull(elements);
        HashSet<E> res = newHashSet();
        Collections.addAll(res, elements);
        return res;
    }

    public static <F, T> ArrayList<T> transform(Collection<F> source, Function<? super F, T> function) {
        // Unlike filter, this method does not null-check source or function, so a null source
        // fails at size().
        ArrayList<T> res = newArrayListWithCapacity(source.size());
        for (F element : source) {
            res.add(function.apply(element));
        }
        return res;
    }

}
