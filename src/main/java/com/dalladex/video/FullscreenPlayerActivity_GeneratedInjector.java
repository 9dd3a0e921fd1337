/*
 * Lets a Dagger component fill the injected fields of FullscreenPlayerActivity.
 */
package com.dalladex.video;

public interface FullscreenPlayerActivity_GeneratedInjector {
  void injectFullscreenPlayerActivity(
      FullscreenPlayerActivity fullscreenPlayerActivity);
}
