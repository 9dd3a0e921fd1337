/*
 * Injects the download receiver's fields on its first broadcast, using the component found from
 * the receiving context. The volatile flag and the lock give double-checked injection. The flag is
 * set only after the injector returns, so an injection that throws is tried again on the next
 * broadcast.
 */
package com.dalladex.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Receiver base that injects on the first onReceive, from the component of the receiving context.
 */
public abstract class Hilt_DownloadManagerBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  public void inject(Context context) {
    // Broadcasts can arrive on other threads, so the flag is checked again under the lock.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((DownloadManagerBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDownloadManagerBroadcastReceiver(UnsafeCasts.<DownloadManagerBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Every broadcast passes through inject; after the first, only the volatile read runs.
    inject(context);
  }
}
