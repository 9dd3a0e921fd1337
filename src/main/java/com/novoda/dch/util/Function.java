package com.novoda.dch.util;

public interface Function<F, T> {


    /**
     * Returns the result of applying this function to {@code input}.
     */
    T apply(F input);

}
