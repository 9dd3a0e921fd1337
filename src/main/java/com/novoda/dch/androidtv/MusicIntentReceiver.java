/*
 * Logs every broadcast it receives and pauses the web app only for the audio-becoming-noisy
 * action, such as when an audio output disconnects, which is the only action TvMainActivity
 * registers it for.
 */
package com.novoda.dch.androidtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MusicIntentReceiver extends BroadcastReceiver {
    private final WebApp webApp;

    public MusicIntentReceiver(WebApp webApp) {
        this.webApp = webApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        webApp.log("MusicIntentReceiver onReceive  action:" + intent.getAction());
        if (intent.getAction().equals(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            webApp.log("onReceive: android.media.AUDIO_BECOMING_NOISY");
            webApp.pause();
        }
    }
}
