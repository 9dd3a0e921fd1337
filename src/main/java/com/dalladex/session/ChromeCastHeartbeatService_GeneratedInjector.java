/*
 * Declares the one hook the DI graph uses to fill a ChromeCastHeartbeatService's fields.
 */
package com.dalladex.session;

public interface ChromeCastHeartbeatService_GeneratedInjector {
  void injectChromeCastHeartbeatService(ChromeCastHeartbeatService chromeCastHeartbeatService);
}
