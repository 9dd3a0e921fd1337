/*
 * Declares the single entry point a Dagger component implements to inject a MiniPlayerFragment.
 */
package com.dalladex.video;

public interface MiniPlayerFragment_GeneratedInjector {
  void injectMiniPlayerFragment(MiniPlayerFragment fragment);
}
