/*
 * Declares the hook through which a BrowseDetailSectionView gets its session injected.
 */
package com.dalladex.browse;

public interface BrowseDetailSectionView_GeneratedInjector {
  void injectBrowseDetailSectionView(BrowseDetailSectionView browseDetailSectionView);
}
