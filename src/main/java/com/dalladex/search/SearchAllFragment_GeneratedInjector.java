/*
 * Hook that the fragment's component exposes for injecting a SearchAllFragment's fields.
 */
package com.dalladex.search;

public interface SearchAllFragment_GeneratedInjector {
  void injectSearchAllFragment(SearchAllFragment searchAllFragment);
}
