/*
 * Declares the hook through which a BrowseDetailFragment gets its dependencies injected.
 */
package com.dalladex.browse;

public interface BrowseDetailFragment_GeneratedInjector {
  void injectBrowseDetailFragment(BrowseDetailFragment browseDetailFragment);
}
