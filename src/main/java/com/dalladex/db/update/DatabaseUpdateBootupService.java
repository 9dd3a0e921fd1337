/*
 * Reacts to system broadcasts: for the boot-completed or package-replaced action it hands the
 * context to DatabaseUpdateJobScheduler.triggerNowAndScheduleDaily, which queues the immediate
 * update job unless one is already pending; any other action is only logged.
 */
package com.dalladex.db.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalladex.util.Log;

import kotlin.text.StringsKt;

public final class DatabaseUpdateBootupService extends BroadcastReceiver {
    public static final Companion Companion = new Companion();
    public static final int $stable = 8;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Got intent action " + intent.getAction());
        String action = intent.getAction();
        // The null check must come first because getAction may return null; the false argument
        // makes both comparisons case-sensitive, so only the exact action strings match.
        if (action != null &&
                (StringsKt.equals(action, "android.intent.action.BOOT_COMPLETED", false) ||
                        StringsKt.equals(action, "android.intent.action.MY_PACKAGE_REPLACED", false))) {
            Companion.startUpdateService(context);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final void startUpdateService(Context context) {
            DatabaseUpdateJobScheduler databaseUpdateJobScheduler = DatabaseUpdateJobScheduler.INSTANCE;
            databaseUpdateJobScheduler.triggerNowAndScheduleDaily(context);
        }
    }
}
