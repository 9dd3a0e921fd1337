/*
 * Interface through which a component injects dependencies into a DCHFirebaseMessagingService
 * instance.
 */
package com.dalladex.cloudmessaging;

public interface DCHFirebaseMessagingService_GeneratedInjector {
  void injectDCHFirebaseMessagingService(DCHFirebaseMessagingService dchFirebaseMessagingService);
}
