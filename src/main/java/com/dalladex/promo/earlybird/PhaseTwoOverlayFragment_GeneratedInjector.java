/*
 * Declares the injection call that inject() in Hilt_PhaseTwoOverlayFragment makes on its
 * component.
 */
package com.dalladex.promo.earlybird;

public interface PhaseTwoOverlayFragment_GeneratedInjector {
  void injectPhaseTwoOverlayFragment(PhaseTwoOverlayFragment phaseTwoOverlayFragment);
}
