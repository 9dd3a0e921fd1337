/*
 * Declares one method that injects dependencies into a given DetailView.
 */
package com.dalladex.details;

public interface DetailView_GeneratedInjector {
  void injectDetailView(DetailView detailView);
}
