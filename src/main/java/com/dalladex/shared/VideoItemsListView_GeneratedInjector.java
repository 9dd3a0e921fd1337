/*
 * Declares the hook through which the component injects fields into a VideoItemsListView.
 */
package com.dalladex.shared;

public interface VideoItemsListView_GeneratedInjector {
  void injectVideoItemsListView(VideoItemsListView videoItemsListView);
}
