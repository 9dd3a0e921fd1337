/*
 * Declares the hook through which a WorkListItemView, nested in BrowseDetailItemViewHolder, gets
 * injected.
 */
package com.dalladex.browse;

public interface BrowseDetailItemViewHolder_WorkListItemView_GeneratedInjector {
  void injectBrowseDetailItemViewHolder_WorkListItemView(
      BrowseDetailItemViewHolder.WorkListItemView workListItemView);
}
