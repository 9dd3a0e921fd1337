/*
 * Declares the hook that injects dependencies into a BrowseListFragment.
 */
package com.dalladex.browse;

public interface BrowseListFragment_GeneratedInjector {
  void injectBrowseListFragment(BrowseListFragment browseListFragment);
}
