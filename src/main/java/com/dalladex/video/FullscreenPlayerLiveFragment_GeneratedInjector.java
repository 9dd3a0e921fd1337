/*
 * Lets a Dagger component fill the injected fields of FullscreenPlayerLiveFragment.
 */
package com.dalladex.video;

public interface FullscreenPlayerLiveFragment_GeneratedInjector {
  void injectFullscreenPlayerLiveFragment(
      FullscreenPlayerLiveFragment fullscreenPlayerLiveFragment);
}
