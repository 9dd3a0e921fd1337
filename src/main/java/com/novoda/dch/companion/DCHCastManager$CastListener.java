/*
 * Callbacks from the cast manager for playback switches, pauses and error message resource ids.
 */
package com.novoda.dch.companion;

import com.google.android.gms.cast.q;

public interface DCHCastManager$CastListener {

    void onLocalPlayback();

    void onLoadRemoteMedia(q mSelectedMedia2);

    void onPausedByCast();

    void startFromBeginning();

    void onException(int message);

}
