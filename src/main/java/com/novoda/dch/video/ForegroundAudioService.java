/*
 * Keeps audio playback alive as a foreground service with an ongoing notification. A start intent
 * supplies the player type, the detail item and the piece index. The service loads a 128x128
 * teaser image asynchronously and enters the foreground only once the bitmap arrives. The
 * notification's tap and actions reopen the matching player activity with a resume or stop action.
 * Bound clients reach the service through ForegroundAudioServiceBinder and use getPlayer and
 * setPlayer to keep an HlsVideoPlayer here. On destroy, any pending image load is cancelled and
 * the references are registered for leak watching.
 */
package com.novoda.dch.video;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.novoda.dch.R;
import com.novoda.dch.activities.PlayConcertActivity;
import com.novoda.dch.activities.PlayLiveActivity;
import com.novoda.dch.activities.PlayTrailerActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.imageloader.OnBitmapLoadedListener;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

public class ForegroundAudioService extends Service {

    /**
     * Read in onStartCommand; the player type must be "concert", "live" or "trailer", or building
     * the notification throws.
     */
    public static final String EXTRA_DETAIL_ITEM = "extra.DETAIL_ITEM";
    public static final String EXTRA_PLAYER_TYPE = "extra.PLAYER_TYPE";
    public static final String EXTRA_PIECE_INDEX = "extra.CONCERT_PIECE_IDX";

    /**
     * Every startForeground call uses this id, so a later start replaces the earlier notification
     * instead of adding another.
     */
    public static final int NOTIFICATION_ID = 142;

    /**
     * Handed to every binding client; getService exposes this instance directly.
     */
    private final Binder binder = new ForegroundAudioServiceBinder();

    private String playerType;
    private DetailItem detailItem;
    private int concertPieceIndex;

    private HlsVideoPlayer player = null;
    private OnBitmapLoadedListener imageListener;

    public class ForegroundAudioServiceBinder extends Binder {

        public ForegroundAudioService getService() {
            return ForegroundAudioService.this;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent serviceStartIntent, int flags, int startId) {
        // nothing to start without an intent
        if (serviceStartIntent == null) {
            return START_NOT_STICKY;
        }

        // The player type and detail item are required: if either extra is missing,
        // Preconditions.checkNotNull fails instead of storing null.
        playerType = Preconditions.checkNotNull((String) serviceStartIntent.getSerializableExtra(EXTRA_PLAYER_TYPE));
        detailItem = Preconditions.checkNotNull((DetailItem) serviceStartIntent.getSerializableExtra(EXTRA_DETAIL_ITEM));
        // The piece index defaults to 0 when absent.
        concertPieceIndex = serviceStartIntent.getIntExtra(EXTRA_PIECE_INDEX, 0);
        Log.i("Starting foreground audio service for " + playerType + " player ("
                + detailItem.getItemType() + "=" + detailItem.getId() + ", piece=" + concertPieceIndex + ")");

        startForeground();

        // Not sticky, so after being killed the system does not restart the service with a null
        // intent.
        return START_NOT_STICKY;
    }

    private void startForeground() {
        // Cancels an image load still pending from an earlier start, so only the newest request
        // can build the notification.
        if (imageListener != null) {
            imageListener.cancel();
        }
        String imageUrl = detailItem.getTeaserImageUrl(128, 128);
        Log.d("Loading icon from " + imageUrl);
        imageListener = new OnBitmapLoadedListener() {
            @Override
            public void onLoaded(Bitmap icon) {
                Log.d("Got icon, setup notification and launching service in foreground");
                Notification notification = createNotification(icon);
                startForeground(NOTIFICATION_ID, notification);
                // Clears the field only if no newer request has replaced this listener in the
                // meantime.
                if (this == imageListener) {
                    imageListener = null;  // remove self reference
                }
            }
        };
        DchGlideImageLoader.create(getApplicationContext()).load(imageUrl, imageListener);
    }

    private Notification createNotification(Bitmap appIcon) {
        // The extras and action are what the target activity reads to resume the same item and
        // piece.
        Intent notificationIntent = new Intent(this, getActivityClass());
        notificationIntent.setAction("pca.ACTION_RESUME");
        notificationIntent.putExtra("pca.KEY_EXTRA_PLAY_ITEM", detailItem);
        notificationIntent.putExtra("pca.KEY_EXTRA_PIECE_INDEX", concertPieceIndex);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Both pending intents use request code 0, but their different actions keep them distinct.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent resumePendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopIntent = new Intent(this, getActivityClass());
        stopIntent.setAction("pca.ACTION_STOP");
        stopIntent.putExtra("pca.KEY_EXTRA_PLAY_ITEM", detailItem);
        stopIntent.putExtra("pca.KEY_EXTRA_PIECE_INDEX", concertPieceIndex);
        stopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent stopPendingIntent = PendingIntent.getActivity(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action resumeAction = new NotificationCompat.Action.Builder(R.drawable.ic_action_playback_play,
                getString(R.string.action_resume_video), resumePendingIntent).build();

        NotificationCompat.Action stopAction = new NotificationCompat.Action.Builder(R.drawable.ic_action_cancel,
                getString(R.string.action_stop_playback), stopPendingIntent).build();

        // Ongoing, so the user cannot swipe the notification away while the service runs in the
        // foreground.
        return new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getPieceTitle())
                .setSmallIcon(R.drawable.ic_stat_action_notification)
                .setLargeIcon(appIcon)
                .setContentIntent(resumePendingIntent)
                .addAction(resumeAction)
                .addAction(stopAction)
                .setOngoing(true)
                .build();
    }

    private String getPieceTitle() {
        // Needs playerType set by onStartCommand first, because a switch on a null String throws.
        // "concert" titles the notification with the current piece, and the other types use the
        // item title.
        switch (playerType) {
            case "concert":
                return detailItem.getPiece(concertPieceIndex).getTitleClean();
            case "live":
                return detailItem.getTitleClean();
            case "trailer":
                return getString(R.string.concert_detail_title_preview) + ": " + detailItem.getTitleClean();
        }
        // Unknown player types fail loudly here and in getActivityClass.
        throw new IllegalStateException("unknown player type: " + playerType);
    }

    private Class<?> getActivityClass() {
        switch (playerType) {
            case "concert":
                return PlayConcertActivity.class;
            case "live":
                return PlayLiveActivity.class;
            case "trailer":
                return PlayTrailerActivity.class;
        }
        throw new IllegalStateException("unknown player type: " + playerType);
    }

    public HlsVideoPlayer getPlayer() {
        return player;
    }

    /**
     * The service only holds this reference; clients decide when the player is set, replaced or
     * released.
     */
    public void setPlayer(HlsVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onDestroy() {
        // References are registered for leak watching before the image listener is cancelled.
        watchResourcesBeforeRelease();

        if (imageListener != null) {
            imageListener.cancel();
        }
        // imageListener maybe still a member, consider that in case the service is not properly destroyed

        super.onDestroy();
    }

    private void watchResourcesBeforeRelease() {
        DCHApplication.watchReference(this, "ForegroundAudioService self");
        DCHApplication.watchReference(player, "HlsVideoPlayer in ForegroundAudioService");
        DCHApplication.watchReference(imageListener, "ImageListener in ForegroundAudioService");
    }

}
