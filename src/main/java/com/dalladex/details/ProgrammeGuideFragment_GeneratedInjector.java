/*
 * Declares the one method through which ProgrammeGuideFragment receives its injected fields.
 */
package com.dalladex.details;

public interface ProgrammeGuideFragment_GeneratedInjector {
  void injectProgrammeGuideFragment(ProgrammeGuideFragment programmeGuideFragment);
}
