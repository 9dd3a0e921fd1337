/*
 * Declares the method through which Hilt's component injects a ChinaNoteFragment.
 */
package com.dalladex.dashboard;

public interface ChinaNoteFragment_GeneratedInjector {
  void injectChinaNoteFragment(ChinaNoteFragment chinaNoteFragment);
}
