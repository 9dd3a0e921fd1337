/*
 * Declares the one hook the DI graph uses to fill an ApiCallRetryJobService's fields.
 */
package com.dalladex.session;

public interface ApiCallRetryJobService_GeneratedInjector {
  void injectApiCallRetryJobService(ApiCallRetryJobService apiCallRetryJobService);
}
