/*
 * Single-method interface through which a DownloadManagerBroadcastReceiver instance gets its
 * members injected.
 */
package com.dalladex.offline;

public interface DownloadManagerBroadcastReceiver_GeneratedInjector {
  void injectDownloadManagerBroadcastReceiver(DownloadManagerBroadcastReceiver downloadManagerBroadcastReceiver);
}
