/*
 * Stops casting when the live concert playing on the Cast receiver has ended. onLiveBroadcastEnded
 * gets the current session through ChromeCastManager and reads the product id from the remote
 * media's custom data. It calls stopCasting only when that id equals the ended item's id. If the
 * session, remote client or media info is missing, or the item is not a ConcertItemLive, the call
 * does nothing.
 */
package com.dalladex.cast;

import android.content.Context;

import com.dalladex.model.item.ConcertItemLive;
import com.dalladex.model.item.DCHItem;
import com.dalladex.model.item.LiveBroadcast;
import com.dalladex.shared.DefaultLiveEndedChecker;
import com.dalladex.util.Log;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ChromeCastLiveEndedChecker implements DefaultLiveEndedChecker.Listener {
    public static final int $stable = 8;
    private final Context context;

    public ChromeCastLiveEndedChecker(Context context) {
        this.context = context;
    }

    @Override
    public void onLiveBroadcastEnded(DCHItem dchItem, LiveBroadcast liveBroadcast) {
        // An IllegalStateException from the cast lookups is logged and swallowed, so it never
        // reaches the caller.
        try {
            final ChromeCastManager manager = ChromeCastManager.INSTANCE;
            final CastSession castSession = manager.getCurrentCastSession();

            final RemoteMediaClient remoteMediaClient = castSession != null
                    ? castSession.getRemoteMediaClient()
                    : null;
            final MediaInfo remoteMediaInfo = remoteMediaClient != null
                    ? remoteMediaClient.getMediaInfo()
                    : null;

            // Example: if concert "123" ends while the receiver plays media with product id "123",
            // casting stops. With product id "456" the mismatch is only logged. Null custom data
            // gives a null asset id, which takes the logging branch unless the item id is also
            // null.
            if (dchItem instanceof ConcertItemLive && castSession != null && remoteMediaInfo != null) {
                final JSONObject customData = remoteMediaInfo.getCustomData();
                // getString throws JSONException when the product id is absent, which is rethrown
                // unchecked below.
                final String assetUrl = customData != null
                        ? customData.getString(ChromeCastManager.KEY_PRODUCT_ID)
                        : null;
                // The cast media of a live concert carries the concert id as its product id.
                if (Intrinsics.areEqual(dchItem.getId(), assetUrl)) {
                    Log.d("Currently streamed live concert has ended. Stop casting (asset=" + assetUrl + ")");
                    manager.stopCasting(this.context);
                } else {
                    Log.d("Live concert ended but not currently casting live (" + dchItem.getId() + " vs " + assetUrl + ")");
                }
            }
        } catch (IllegalStateException e) {
            Log.e(e, "Illegal cast state");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
