/*
 * Sets the keep-screen-on flag on the activity's window so the screen stays on during playback.
 */
package com.novoda.dch.androidtv;

import android.view.WindowManager;

class ScreenOnRunnable implements Runnable {
    final TvMainActivity activity;

    ScreenOnRunnable(TvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
