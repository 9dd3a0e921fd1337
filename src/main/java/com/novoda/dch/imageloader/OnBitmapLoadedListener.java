/*
 * Callback for loaded bitmaps with a one-way cancel flag; once cancel() is called, the loader
 * skips onLoaded.
 */
package com.novoda.dch.imageloader;

import android.graphics.Bitmap;

public abstract class OnBitmapLoadedListener {

    private boolean canceled = false;

    public void cancel() {
        canceled = true;
    }

    public abstract void onLoaded(Bitmap image);

    public boolean isCanceled() {
        return canceled;
    }

}
