/*
 * Declares the hook through which a component fills in the fields of an existing
 * DchMediaSessionService.
 */
package com.dalladex.video;

public interface DchMediaSessionService_GeneratedInjector {
  void injectDchMediaSessionService(DchMediaSessionService dchMediaSessionService);
}
