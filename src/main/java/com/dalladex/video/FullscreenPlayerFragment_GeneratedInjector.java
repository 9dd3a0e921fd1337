/*
 * Declares the hook a component uses to inject an existing FullscreenPlayerFragment.
 */
package com.dalladex.video;

public interface FullscreenPlayerFragment_GeneratedInjector {
  void injectFullscreenPlayerFragment(FullscreenPlayerFragment fullscreenPlayerFragment);
}
