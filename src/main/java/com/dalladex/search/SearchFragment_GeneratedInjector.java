/*
 * Declares the single hook through which a SearchFragment receives its injected fields.
 */
package com.dalladex.search;

public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(SearchFragment fragment);
}
