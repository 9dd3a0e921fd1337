/*
 * Declares the hook through which a BrowseAllFragment gets its dependencies injected.
 */
package com.dalladex.browse;

public interface BrowseAllFragment_GeneratedInjector {
  void injectBrowseAllFragment(BrowseAllFragment browseAllFragment);
}
