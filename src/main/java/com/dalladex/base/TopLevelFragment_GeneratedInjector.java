/*
 * Declares the method through which a TopLevelFragment receives its injected fields.
 */
package com.dalladex.base;

public interface TopLevelFragment_GeneratedInjector {
  void injectTopLevelFragment(TopLevelFragment topLevelFragment);
}
