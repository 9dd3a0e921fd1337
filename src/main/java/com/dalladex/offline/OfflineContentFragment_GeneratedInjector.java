/*
 * Single-method interface through which an OfflineContentFragment instance gets its members
 * injected.
 */
package com.dalladex.offline;

public interface OfflineContentFragment_GeneratedInjector {
  void injectOfflineContentFragment(OfflineContentFragment offlineContentFragment);
}
