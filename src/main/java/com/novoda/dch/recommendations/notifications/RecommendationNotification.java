/*
 * Posts or cancels one recommendation notification per RecommendationType, using the type id as
 * the notification id, so a newer item of the same type replaces the previous one. updateWith is
 * the single entry point: an empty item cancels the notification for its type, and any other item
 * becomes a notification carrying the title, artist subtitle, poster, background color and a large
 * background image URI. Tapping it opens TvMainActivity with the concert id, placed on top of that
 * activity's parent stack.
 */
package com.novoda.dch.recommendations.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.bq;
import android.support.v4.app.bs;

import com.novoda.dch.androidtv.TvMainActivity;
import com.novoda.dch.base.DCHApplication;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class RecommendationNotification {

    public static final String EXTRA_CONCERT_ID = "extra_concert_id";

    private static final int PRIORITY = 1;
    private static final int CARD_SMALL_APPLICATION_LOGO = 2130837692;

    private final NotificationManager notificationManager;

    private RecommendationNotification(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * The item id is also set as the action because PendingIntent matching ignores extras; without
     * a distinct action, different items would share one PendingIntent and FLAG_UPDATE_CURRENT
     * would overwrite the concert id of an earlier notification.
     */
    private PendingIntent buildPendingIntent(Context context, String itemId) {
        Intent starterIntent = new Intent(context, TvMainActivity.class);
        starterIntent.putExtra(EXTRA_CONCERT_ID, itemId);
        starterIntent.setAction(itemId);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

        taskStackBuilder.addParentStack(TvMainActivity.class);
        taskStackBuilder.addNextIntent(starterIntent);

        return taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int getRecommendationNotificationUniqueId(RecommendedItem concertItem) {
        return concertItem.getTypeId();
    }

    private boolean isNecessaryToRemove(RecommendedItem recommendedItem) {
        return recommendedItem.isEmpty();
    }

    /**
     * Obtains the system NotificationManager from the application-wide context.
     */
    static RecommendationNotification newInstance() {
        Context context = DCHApplication.context();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return new RecommendationNotification(notificationManager);
    }

    private void recommend(RecommendedItem concertItem) {
        Context context = DCHApplication.context();

        int recommendationUniqueId = getRecommendationNotificationUniqueId(concertItem);
        CharSequence title = concertItem.getTitle();
        CharSequence text = concertItem.getSubtitle();
        Bitmap cardImage = concertItem.getImage();

        PendingIntent pendingIntent = buildPendingIntent(context, concertItem.getItemId());
        // The color resource comes from the item's type; Resources.getColor throws if that id is
        // not present in the app's resources.
        int backgroundColor = context.getResources().getColor(concertItem.getBackgroundColorResId());

        Bundle extras = new Bundle();
        String bigBackgroundUri = concertItem.getBigBackgroundImageUri();
        // The URI is the concert's teaser image URL taken from RecommendedItem.
        extras.putString("android.backgroundImageUri", bigBackgroundUri);

        bs builder = new bs(context);

        bs recommendationNotificationBuilder = builder.a(title)
                .b(text)
                .b(PRIORITY)
                .c(true)
                .b(true)
                .c(backgroundColor)
                .a("recommendation")
                .a(cardImage)
                .a(CARD_SMALL_APPLICATION_LOGO)
                .a(pendingIntent)
                .a(extras);

        bq bigPictureStyle = new bq(recommendationNotificationBuilder);
        Notification recommendationNotification = bigPictureStyle.a();

        // Calling notify with an id that is already shown replaces that notification, which is how
        // each type keeps at most one recommendation.
        notificationManager.notify(recommendationUniqueId, recommendationNotification);
    }

    private void remove(RecommendedItem concertItem) {
        int recommendationUniqueId = getRecommendationNotificationUniqueId(concertItem);
        notificationManager.cancel(recommendationUniqueId);
    }

    /**
     * For example, an item wrapping ConcertItem.EMPTY with type LIVE cancels id 2, while a real
     * concert with type LIVE posts id 2 or replaces it.
     */
    void updateWith(RecommendedItem concertItem) {
        if (isNecessaryToRemove(concertItem)) {
            remove(concertItem);
        } else {
            recommend(concertItem);
        }
    }
}
