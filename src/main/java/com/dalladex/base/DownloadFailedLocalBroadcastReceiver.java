/*
 * Shows a failed-download alert on a given activity when an in-process broadcast with action
 * INTENT_DOWNLOAD_FAILED arrives. Senders call sendBroadcast, and registrants pass
 * buildIntentFilter's filter to LocalBroadcastManager. Only receivers registered with
 * LocalBroadcastManager get these local broadcasts.
 */
package com.dalladex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalladex.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DownloadFailedLocalBroadcastReceiver extends BroadcastReceiver {
   private final BaseActivity activity;
   /**
    * The Companion methods use the same literal rather than this constant, so any change here must
    * also be made there.
    */
   private static final String DOWNLOAD_FAILED_INTENT_NAME = "INTENT_DOWNLOAD_FAILED";
   public static final DownloadFailedLocalBroadcastReceiver.Companion Companion = new DownloadFailedLocalBroadcastReceiver.Companion((DefaultConstructorMarker)null);
   public static final int $stable = 8;

   public DownloadFailedLocalBroadcastReceiver(BaseActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      Log.d("Received download failed broadcast, checking for failed items/showing alert");
      // Ignores both context and intent, and always alerts on the activity given at construction,
      // which this receiver keeps a reference to.
      LocalBroadcastRegistrationKt.showFailedDownloadAlert(this.activity);
   }

   /** Companion.buildIntentFilter for Kotlin callers. */
   public static IntentFilter buildIntentFilter() {
      return Companion.buildIntentFilter();
   }

   /** Companion.sendBroadcast for Kotlin callers, which reach it as DownloadFailedLocalBroadcastReceiver.sendBroadcast. */
   public static void sendBroadcast(Context context) {
      Companion.sendBroadcast(context);
   }

   public static final class Companion {
      private Companion() {
      }

      public final IntentFilter buildIntentFilter() {
         return new IntentFilter("INTENT_DOWNLOAD_FAILED");
      }

      public final void sendBroadcast(Context context) {
         // The intent carries no extras, so a receiver learns only that a download failed, not
         // which item failed.
         Intent intent = new Intent("INTENT_DOWNLOAD_FAILED");
         // local (in-process) broadcast
         LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
