/*
 * Declares the one method a component calls to inject a CuepointSeekBar.
 */
package com.dalladex.video;

public interface CuepointSeekBar_GeneratedInjector {
  void injectCuepointSeekBar(CuepointSeekBar testExistingInjectedInternalClass);
}
