/*
 * Turns media-session play, pause and stop callbacks into web app calls, with stop treated exactly
 * like pause because both call webApp.pause.
 */
package com.novoda.dch.androidtv;

import android.annotation.TargetApi;
import android.media.session.MediaSession;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class MediaSessionHandler extends MediaSession.Callback {

    private final WebApp webApp;

    public MediaSessionHandler(WebApp webApp) {
        this.webApp = webApp;
    }

    @Override
    public void onPause() {
        webApp.pause();
    }

    @Override
    public void onPlay() {
        webApp.play();
    }

    @Override
    public void onStop() {
        webApp.pause();
    }
}
