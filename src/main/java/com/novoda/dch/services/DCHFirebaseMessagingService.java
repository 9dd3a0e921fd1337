/*
 * Turns each incoming Firebase message into one notification. When the data holds a "url" entry,
 * its last path segment is taken as a concert id. The concert is then refreshed in the database
 * off the main thread and its details are read. A teaser image is fetched last and shown as the
 * large icon. If the database step fails, the notification appears without an icon. Messages
 * without a url open the startup activity with no data. Every notification uses one fixed id, so a
 * newer one replaces an older one, and no sound plays while the foreground audio service runs.
 */
package com.novoda.dch.services;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.aj;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.novoda.dch.R;
import com.novoda.dch.activities.StartupActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.DatabaseUpdater;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.imageloader.OnBitmapLoadedListener;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.util.AndroidUtils;
import com.novoda.dch.util.Log;
import com.novoda.dch.video.ForegroundAudioService;

import java.util.List;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DCHFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every notification posted here, so each replaces the previous one.
     */
    public static final int FIREBASE_NOTIFICATION_ID = 177;

    private static final String KEY_URL = "url";
    private static final String KEY_BODY = "body";

    private static final Scheduler ANDROID_MAIN_THREAD_SCHEDULER = AndroidSchedulers.mainThread();

    /**
     * Holds only the latest pending image load, so a newer message can cancel an older one. It is
     * volatile because onLoaded clears it from a callback.
     */
    private volatile OnBitmapLoadedListener imageListener;

    private DCHApplication getApp() {
        return (DCHApplication) getApplication();
    }

    /**
     * Scans running services for ForegroundAudioService in the "com.novoda.dch" package; the
     * result mutes the notification sound during audio playback.
     */
    private boolean isAudioServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.novoda.dch".equals(service.service.getPackageName())
                    && ForegroundAudioService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The operation runs on the database-update scheduler and its result is delivered on the main
     * thread; callers here ignore the returned subscription.
     */
    private <T> Subscription runAsyncIO(Single<? extends T> operation, SingleSubscriber<T> subscriber) {
        return operation.observeOn(ANDROID_MAIN_THREAD_SCHEDULER)
                .subscribeOn(getApp().getDatabaseUpdateScheduler())
                .subscribe(subscriber);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d("Got Firebase message: ");
        Log.d("          Data : ");
        // Logs every entry of the message data before handling it.
        for (String key : message.a().keySet()) {
            Log.d("                 " + key + " -> " + message.a().get(key));
        }

        String urlToConcert = message.a().get(KEY_URL);
        String msg = message.a().get(KEY_BODY);
        if (urlToConcert != null) {
            Uri uriParsed = Uri.parse(urlToConcert);
            List<String> urlSegments = uriParsed.getPathSegments();
            int numSegments = urlSegments.size();

            // For a path such as "/concert/1234" the segments are "concert" and "1234", so
            // concertId is "1234". A URL with no path has zero segments and falls through to a
            // notification without an icon.
            if (numSegments >= 1) {
                String concertId = urlSegments.get(numSegments - 1);
                loadConcertDetailsAndNotify(msg, uriParsed, concertId);
            } else {
                Log.d("No concert URI: " + urlToConcert);
                // The message doesn't contain a valid link, include it in the notification anyway
                sendNotification(msg, uriParsed, null);
            }
        } else {
            Log.i("No deep link URI set in Firebase message");
            // The body may be null if the message has no "body" entry.
            sendNotificationWithoutConcert(msg);
        }
    }

    /**
     * The update result is discarded; flatMap only makes the detail read wait until the update has
     * finished.
     */
    public void loadConcertDetailsAndNotify(final String msg, final Uri uriParsed,
                                            final String concertId) {
        final DCHApplication app = getApp();

        runAsyncIO(
                app.getDatabaseUpdater().updateById(this, concertId).flatMap(new Func1<DatabaseUpdater.UpdateResult, Single<ConcertDetailItem>>() {
                    @Override
                    public Single<ConcertDetailItem> call(DatabaseUpdater.UpdateResult updateResult) {
                        return app.getConcertManager().getConcertDetails(concertId);
                    }
                }),
                new SingleSubscriber<ConcertDetailItem>() {
                    @Override
                    public void onError(Throwable error) {
                        // On failure the notification is shown without concert details.
                        DCHApplication.reportNonFatalProblemToCrashlytics(error);
                        sendNotification(msg, uriParsed, null);
                    }

                    @Override
                    public void onSuccess(ConcertDetailItem detailsItem) {
                        // On success nothing is shown until the teaser image has loaded.
                        loadTeaserAndNotify(detailsItem, msg, uriParsed);
                    }
                }
        );
    }

    public void loadTeaserAndNotify(ConcertDetailItem detailsItem, final String msg, final Uri uriParsed) {
        // Cancels an earlier load still in flight, so only the latest message's notification comes
        // from this path.
        if (this.imageListener != null) {
            this.imageListener.cancel();
        }
        // Requests a 128 by 128 teaser for the large icon.
        String teaserImage = detailsItem.getTeaserImageUrl(128, 128);
        Log.d("Loading icon from " + teaserImage);
        this.imageListener = new OnBitmapLoadedListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                Log.d("Got icon, setup notification");
                sendNotification(msg, uriParsed, bitmap);
                // Clears the field only if no newer listener has replaced this one in the
                // meantime.
                if (this == imageListener) {
                    imageListener = null;
                }
            }
        };
        DchGlideImageLoader.create(getApplicationContext()).load(teaserImage, imageListener);
    }

    /**
     * CLEAR_TOP plus ACTION_VIEW with the parsed URI lets StartupActivity receive the deep link.
     * Request code 0 with FLAG_UPDATE_CURRENT updates a matching pending intent instead of making
     * a new one.
     */
    private void sendNotification(String messageBody, Uri uriParsed, Bitmap largeIcon) {
        Intent intent = new Intent(this, StartupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uriParsed);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*request code*/, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        aj.d_2 notificationBuilder =
                new aj.d_2(this)
                        .a(R.drawable.ic_stat_action_notification)
                        .a(largeIcon)
                        .a(getString(R.string.app_name))
                        .b(messageBody)
                        .b(true)
                        .a(0xFFFFFF00, 25, 2975)
                        .a(pendingIntent);

        // The custom sound is set only when no audio playback service is running.
        if (!isAudioServiceRunning()) {
            Uri defaultSoundUri = AndroidUtils.getResourceUri(R.raw.dch_notification_sound_01);
            notificationBuilder.a(defaultSoundUri);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(FIREBASE_NOTIFICATION_ID, notificationBuilder.a());
    }

    /**
     * Same as sendNotification, but without data, view action or large icon, so a tap only opens
     * StartupActivity.
     */
    private void sendNotificationWithoutConcert(String messageBody) {
        Intent intent = new Intent(this, StartupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int requestCode = 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        aj.d_2 notificationBuilder =
                new aj.d_2(this)
                        .a(R.drawable.ic_stat_action_notification)
                        .a(getString(R.string.app_name))
                        .b(messageBody)
                        .b(true)
                        .a(0xFFFFFF00, 25, 2975)
                        .a(pendingIntent);

        if (!isAudioServiceRunning()) {
            Uri defaultSoundUri = AndroidUtils.getResourceUri(R.raw.dch_notification_sound_01);
            notificationBuilder.a(defaultSoundUri);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(FIREBASE_NOTIFICATION_ID, notificationBuilder.a());
    }
}
