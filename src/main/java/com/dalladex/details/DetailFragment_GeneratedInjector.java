package com.dalladex.details;

/**
 * Injection entry point through which a component fills a DetailFragment's fields.
 */
public interface DetailFragment_GeneratedInjector {
  void injectDetailFragment(DetailFragment detailFragment);
}
