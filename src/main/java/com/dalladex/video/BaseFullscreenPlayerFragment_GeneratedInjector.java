/*
 * Declares the one method a component calls to inject a BaseFullscreenPlayerFragment.
 */
package com.dalladex.video;

public interface BaseFullscreenPlayerFragment_GeneratedInjector {
  void injectBaseFullscreenPlayerFragment(
      BaseFullscreenPlayerFragment testExistingInjectedInternalClass);
}
