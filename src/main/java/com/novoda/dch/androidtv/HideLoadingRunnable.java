/*
 * Hides the activity's loading view; it is posted through runOnUiThread because views may only
 * change on the UI thread.
 */
package com.novoda.dch.androidtv;

import android.view.View;

import com.novoda.dch.util.caster.Views;

class HideLoadingRunnable implements Runnable {
    final TvMainActivity activity;

    HideLoadingRunnable(TvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Views.findById(activity, R.id.loadingView).setVisibility(View.GONE);
    }
}
