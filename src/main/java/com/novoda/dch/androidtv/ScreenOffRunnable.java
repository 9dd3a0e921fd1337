/*
 * Clears the keep-screen-on flag on the activity's window so the screen can turn off again.
 */
package com.novoda.dch.androidtv;

import android.view.WindowManager;

class ScreenOffRunnable implements Runnable {

    final TvMainActivity activity;

    ScreenOffRunnable(TvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
