/*
 * Builds notification tags of the form link type, "-", id, and removes live-concert notifications
 * from the status bar once their concert has ended or can no longer be resolved.
 * cleanupLiveNotifications reads the active notifications and keeps those whose id maps to a live
 * channel. It then parses each tag into a concert id, looks the concert up, picks a broadcast and
 * asks the live-ended checker whether it is over. Notifications with a missing or malformed tag
 * are cancelled while parsing, before any lookup. Every cancellation goes through
 * cancelNotification, which also reports any mismatch between the notification id and its channel.
 */
package com.dalladex.cloudmessaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.dalladex.base.ErrorTracker;
import com.dalladex.db.ConcertManager;
import com.dalladex.model.item.ConcertItemLive;
import com.dalladex.model.item.DCHItem;
import com.dalladex.model.item.LiveBroadcast;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DeepLinkAppItem;
import com.dalladex.util.DeepLinkBrowseDetailItem;
import com.dalladex.util.DeepLinkBrowseItem;
import com.dalladex.util.DeepLinkDetailItem;
import com.dalladex.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.app.NotificationManagerCompat;
import io.reactivex.SingleSource;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import io.reactivex.Flowable;
import kotlin.Unit;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class PushNotificationManager {
    /**
     * Used both to join tags and to split them back, so an id that itself contains "-" splits into
     * more than two parts and is treated as an invalid tag.
     */
    private static final String SEPARATOR = "-";
    public static final Companion Companion = new Companion();

    private final ConcertManager concertManager;
    private final LiveEndedChecker liveEndedChecker;
    private final Context applicationContext;

    /**
     * Creates a PushNotificationManager.
     */
    public PushNotificationManager(ConcertManager concertManager, LiveEndedChecker liveEndedChecker,
                                   Context applicationContext) {
        this.concertManager = concertManager;
        this.liveEndedChecker = liveEndedChecker;
        this.applicationContext = applicationContext;
    }

    /**
     * Tags built here are the ones the parser below reads back: a DCHItem with link type "concert"
     * and id "123" gives "concert-123", which yields concert id "123".
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Gets the push notification tag for an item.
         */
        public String tag(DCHItem item) {
            return item.getItemType().getLinkType() + SEPARATOR + item.getId();
        }

        /**
         * Gets the push notification tag for a deep link detail item.
         */
        public String tag(DeepLinkDetailItem item) {
            return item.getItemType().getLinkType() + SEPARATOR + item.getId();
        }

        /**
         * Gets the push notification tag for a browse detail item.
         */
        public String tag(DeepLinkBrowseDetailItem item) {
            return item.getType().getLinkType() + SEPARATOR + item.getId();
        }

        /**
         * Gets the push notification tag for a browse link item (without id).
         */
        public String tag(DeepLinkBrowseItem item) {
            // Browse and app items have no id, so the tag is only the link type; on a live channel
            // such a tag splits into one part and is cancelled as invalid.
            return item.getType().getLinkType();
        }

        /**
         * Gets the push notification tag for an app link item (without id).
         */
        public String tag(DeepLinkAppItem item) {
            return item.getType().getLinkType();
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public ConcertManager getConcertManager() {
        return concertManager;
    }

    public LiveEndedChecker getLiveEndedChecker() {
        return liveEndedChecker;
    }

    /**
     * The system cancels only when both tag and id match, so both come from the posted
     * notification itself rather than from the channel.
     */
    void cancelNotification(StatusBarNotification statusBarNotification,
                            PushNotificationChannel channel) {
        int id = statusBarNotification.getId();
        Log.d("Live concert with tag " + statusBarNotification.getTag() +
                " ended, remove notification " + id + " in channel: " + channel);
        NotificationManagerCompat.from(applicationContext)
                .cancel(statusBarNotification.getTag(), id);
        // The check runs after the cancel, so a null channel or a differing id is reported but
        // never blocks removal.
        if (channel == null || id != channel.getNotificationId()) {
            ErrorTracker.reportNonFatalErrorMessage("Mismatch notification id " + id + " vs channel notification id " + (channel != null ? channel.getNotificationId() : null));
        }
    }

    /**
     * Checks active notifications for post-live concerts.
     *
     * @param context current context
     * @return indicates if the operation finished
     */
    public Single<Unit> cleanupLiveNotifications(Context context) {
        // The system service is taken from the passed context, not from the stored application
        // context.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        // A null or empty array finishes at once with Unit and makes no concert lookups.
        if (activeNotifications != null && activeNotifications.length != 0) {
            Log.d("Got " + activeNotifications.length +
                    " active notifications, checking for live concert ids");
            // Both helpers run now, not on subscription, so notifications with bad tags are
            // already cancelled when the Single is returned, even if nobody subscribes.
            List<StatusBarNotification> notificationsToCheck =
                    filterForLiveConcertNotifications(activeNotifications);
            List<Pair<String, StatusBarNotification>> liveConcertIds =
                    getConcertTagsFromNotifications(notificationsToCheck);
            // These ids are only used in the log line and the outer error report.
            List<String> ids = new ArrayList<>();
            for (Pair<String, StatusBarNotification> pair : liveConcertIds) {
                ids.add(pair.getFirst());
            }
            Log.d("Got " + liveConcertIds.size() + " active live notifications (" + ids +
                    "), checking if concerts are over");
            // Each notification gets its own inner Single with its own error fallback, so one
            // failed lookup does not stop the others; toList waits for all of them.
            return Flowable.fromIterable(liveConcertIds)
                    .flatMapSingle((Function<Pair<String, StatusBarNotification>,
                            SingleSource<Unit>>) pair -> {
                        String concertId = pair.getFirst();
                        StatusBarNotification statusBarNotification = pair.getSecond();
                        // The channel may be null for an unknown channel id; the broadcast choice
                        // below then falls back to the last broadcast.
                        PushNotificationChannel channel =
                                PushNotificationChannel.Companion.forChannelId(
                                        statusBarNotification.getNotification().getChannelId());
                        return concertManager.getConcertItem(concertId, false)
                                .flatMap(concertItem -> {
                                    if (concertItem instanceof ConcertItemLive) {
                                        ConcertItemLive concertItemLive = (ConcertItemLive) concertItem;
                                        List<LiveBroadcast> broadcasts = concertItemLive.allBroadcasts();
                                        // If the channel's broadcast index is 1 but the concert
                                        // has one broadcast, getOrNull gives null and the last
                                        // broadcast is used; with no broadcasts, null is passed to
                                        // the checker.
                                        LiveBroadcast broadcast = channel != null
                                                ? CollectionsKt.getOrNull(broadcasts, channel.getLiveBroadcastIndex()) : null;
                                        if (broadcast == null)
                                            broadcast = CollectionsKt.lastOrNull(broadcasts);
                                        return liveEndedChecker
                                                .checkAsync(concertItemLive, broadcast)
                                                .map(pair2 -> {
                                                    Boolean isOver = pair2.getSecond();
                                                    // Only a finished broadcast cancels; otherwise the
                                                    // notification stays and the result is still Unit.
                                                    if (isOver)
                                                        cancelNotification(statusBarNotification,
                                                                channel);
                                                    return Unit.INSTANCE;
                                                });
                                    } else {
                                        // A concert that is no longer a live item is cancelled
                                        // without asking the checker, inside fromCallable so it
                                        // happens only on subscription.
                                        return Single.fromCallable(() -> {
                                            cancelNotification(statusBarNotification, channel);
                                            return Unit.INSTANCE;
                                        });
                                    }
                                })
                                .onErrorReturn(throwable -> {
                                    // Any error from the lookup or the ended check, not only a
                                    // missing concert, ends in cancelling that notification.
                                    ErrorTracker.reportNonFatalException(new Exception("Concert " +
                                            concertId + " not found for live notification " +
                                            "cleanup check " + statusBarNotification.getTag()));
                                    cancelNotification(statusBarNotification, channel);
                                    return Unit.INSTANCE;
                                });
                    }).toList()
                    .doOnSuccess(results -> Log.d("Checked " + results.size() +
                            " live concert notifications"))
                    .map(results -> Unit.INSTANCE)
                    .onErrorReturn(throwable -> {
                        // Outer fallback: the returned Single completes with Unit rather than
                        // failing, so callers never see an error.
                        ErrorTracker.reportNonFatalException(new Exception(
                                "Failed to check live notification concert ids " + ids,
                                throwable
                        ));
                        return Unit.INSTANCE;
                    });
        } else {
            Log.d("No active notifications, do nothing");
            return Single.just(Unit.INSTANCE);
        }
    }

    /**
     * Notifications whose id maps to no channel, or to a non-live one, are skipped here and never
     * cancelled by this cleanup.
     */
    private List<StatusBarNotification> filterForLiveConcertNotifications(
            StatusBarNotification[] statusBarNotifications) {
        List<StatusBarNotification> notificationsToCheck = new ArrayList<>();

        for (StatusBarNotification statusBarNotification : statusBarNotifications) {
            PushNotificationChannel forNotificationId =
                    PushNotificationChannel.Companion.forNotificationId(statusBarNotification.getId());
            if (forNotificationId != null && forNotificationId.isLive()) {
                notificationsToCheck.add(statusBarNotification);
            }
        }

        return notificationsToCheck;
    }

    /**
     * Parses each tag: "concert-42" yields "42"; "concert" (one part) is invalid; "video-7" is
     * unexpected; a null tag is missing. Each of the last three is reported and cancelled.
     */
    private List<Pair<String, StatusBarNotification>> getConcertTagsFromNotifications(
            List<StatusBarNotification> notificationsToCheck) {
        List<Pair<String, StatusBarNotification>> concertIds = new ArrayList<>();
        for (StatusBarNotification notification : notificationsToCheck) {
            Notification actualNotification = notification.getNotification();
            String channelId = actualNotification.getChannelId();
            String concertId = null;
            String tag = notification.getTag();
            int id = notification.getId();
            // Limit 0 means no limit on the number of parts, and the match is case-sensitive.
            List<String> split = tag != null ? StringsKt.split(tag, new String[]{SEPARATOR}, false, 0) : null;
            if (tag != null && split != null) {
                if (split.size() != 2) {
                    // a concert tag consists of exactly the link type and the id
                    ErrorTracker.reportNonFatalErrorMessage("Invalid tag in " + id + ", " +
                            channelId + ": " + tag);
                } else if (Intrinsics.areEqual(split.get(0), "concert")) {
                    concertId = split.get(1);
                } else {
                    ErrorTracker.reportNonFatalErrorMessage("Unexpected tag in " + id +
                            ", " + channelId + ": " + tag);
                }
            } else {
                ErrorTracker.reportNonFatalErrorMessage("No tag in notification " + id + ", " +
                        channelId + ", " + tag);
            }
            if (concertId == null) {
                // The channel comes from the notification's channel id and may be null, which
                // cancelNotification reports as a mismatch.
                cancelNotification(notification,
                        PushNotificationChannel.Companion.forChannelId(channelId));
            }
            if (concertId != null) {
                concertIds.add(new Pair<>(concertId, notification));
            }
        }
        return concertIds;
    }

    // Static forms of the Companion tags, as Kotlin callers reach a companion object's.
    public static String tag(DeepLinkDetailItem item) {
        return Companion.tag(item);
    }

    public static String tag(DeepLinkBrowseDetailItem item) {
        return Companion.tag(item);
    }

    public static String tag(DeepLinkBrowseItem item) {
        return Companion.tag(item);
    }

    public static String tag(DeepLinkAppItem item) {
        return Companion.tag(item);
    }
}
