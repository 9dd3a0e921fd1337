/*
 * Defines the app's push notification channels, each holding an Android channel id, a notification
 * id, badge and sound flags, and optional string resources for its name and description. getTopic
 * maps each channel to an SNS subscription topic for the chosen backend endpoint. The Companion
 * deletes legacy channels and then creates or updates every channel under one shared group. It
 * also finds a channel by channel id or by notification id, and reports which channels are enabled
 * by combining the app-wide notification switch, the group's blocked state and each channel's
 * importance. Failures in platform calls are reported as non-fatal errors and turned into default
 * results instead of being thrown.
 */
package com.dalladex.cloudmessaging;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.dalladex.R;
import com.dalladex.api.Endpoint;
import com.dalladex.base.ErrorTracker;
import com.dalladex.session.DCHLogging;
import com.dalladex.util.AndroidUtils;
import com.dalladex.util.Log;
import com.dalladex.util.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationChannelGroupCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

public enum PushNotificationChannel {
    /**
     * Arguments follow constructor order: isLive, live broadcast index, notification id, channel
     * id, showBadge, hasSound, name resource, description resource. Only the two live entries have
     * indexes 0 and 1; the rest use -1. Each channel id begins with its notification id.
     */
    LIVE(
            true,
            0,
            1010,
            "1010.DCH.NOTIFICATION.CHANNEL.LIVE",
            true,
            true,
            R.string.DCH_setting_notifications_topic_live,
            null
    ),
    REPEAT_PRIMETIME_ASIA(
            true,
            1,
            1020,
            "1020.DCH.NOTIFICATION.CHANNEL.REPEAT.ASIA",
            true,
            true,
            R.string.DCH_setting_notifications_topic_repeats,
            null
    ),
    ARCHIVE_CONTENT(
            false,
            -1,
            1030,
            "1030.DCH.NOTIFICATION.CHANNEL.VOD",
            false,
            false,
            R.string.DCH_setting_notifications_topic_archive_content,
            null
    ),
    MARKETING(
            false,
            -1,
            1040,
            "1040.DCH.NOTIFICATION.CHANNEL.MARKETING",
            false,
            false,
            R.string.DCH_setting_notifications_topic_marketing,
            null
    ),
    /**
     * TESTING has no name resource and is deleted rather than created by
     * createOrUpdateNotificationChannel. It stays in the entries so that lookups and getTopic
     * still resolve it.
     */
    TESTING(
            false,
            -1,
            9999,
            "9999.DCH.TESTING",
            false,
            false,
            null,
            null
    ),
    ;

    /**
     * Both legacy ids are deleted each time the channels are created or updated, so older channels
     * are removed from the system settings.
     */
    private static final String LEGACY_NOTIFICATION_CHANNEL_ID = "DCH.FMS.PUSH_NOTIFICATION";
    private static final String LEGACY_PLAYER_NOTIFICATION_CHANNEL_ID = "DCH.VPS.NOW_PLAYING";
    public static final String PLAYER_NOTIFICATION_CHANNEL_ID = "9000.DCH.VPS.NOW_PLAYING";

    /**
     * SDK_INT is read once, when the class initialises, and the result is appended to log lines
     * and reported error messages for diagnosis.
     */
    private static final String VERSION = "[sdk: " + android.os.Build.VERSION.SDK_INT + "]";
    /**
     * Every channel built here is placed in this group. isChannelGroupEnabled reads this same id
     * to decide whether the whole group is blocked.
     */
    private static final String PUSH_NOTIFICATION_CHANNEL_GROUP_ID = "10.DCH.NOTIFICATION.GROUP.PUSH";

    /**
     * Built once from values(), so iteration follows declaration order. The id lookups below
     * therefore return the first match.
     */
    private static final EnumEntries<PushNotificationChannel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final boolean isLive;
    private final String channelId;
    private final int liveBroadcastIndex;
    private final int notificationId;
    private final boolean hasSound;
    private final boolean showBadge;
    /**
     * These resource ids are nullable. A null name falls back to the literal "Testing", and a null
     * description leaves the channel without one.
     */
    private final Integer channelNameRes;
    private final Integer channelDescriptionRes;

    PushNotificationChannel(
            boolean isLive,
            int liveBroadcastIndex,
            int notificationId,
            String channelId,
            boolean showBadge,
            boolean hasSound,
            Integer channelNameRes,
            Integer channelDescriptionRes
    ) {
        this.isLive = isLive;
        this.liveBroadcastIndex = liveBroadcastIndex;
        this.notificationId = notificationId;
        this.channelId = channelId;
        this.showBadge = showBadge;
        this.hasSound = hasSound;
        this.channelNameRes = channelNameRes;
        this.channelDescriptionRes = channelDescriptionRes;
    }

    public static EnumEntries<PushNotificationChannel> getEntries() {
        return $ENTRIES;
    }

    public final boolean isLive() {
        return isLive;
    }

    public final Integer getChannelDescriptionRes() {
        return channelDescriptionRes;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final Integer getChannelNameRes() {
        return channelNameRes;
    }

    public final boolean getHasSound() {
        return hasSound;
    }

    public final int getLiveBroadcastIndex() {
        return liveBroadcastIndex;
    }

    /**
     * Picks the topic from the pair of endpoint and channel. PRODUCTION uses the plain topics,
     * DEV_1 the _DEV1 topics and TEST the _STAGING topics. For example, ARCHIVE_CONTENT on TEST
     * gives VOD_STAGING. An endpoint not listed here throws NoWhenBranchMatchedException, and a
     * null endpoint makes the switch throw NullPointerException.
     */
    public final SNSSubscriptionTopic getTopic(Endpoint endpoint) {
        switch (endpoint) {
            case PRODUCTION:
                switch (this) {
                    case LIVE:
                        return SNSSubscriptionTopic.LIVE;
                    case REPEAT_PRIMETIME_ASIA:
                        return SNSSubscriptionTopic.REPEAT_PRIMETIME_ASIA;
                    case ARCHIVE_CONTENT:
                        return SNSSubscriptionTopic.VOD;
                    case MARKETING:
                        return SNSSubscriptionTopic.MARKETING;
                    case TESTING:
                        return SNSSubscriptionTopic.TEST;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case DEV_1:
                switch (this) {
                    case LIVE:
                        return SNSSubscriptionTopic.LIVE_DEV1;
                    case REPEAT_PRIMETIME_ASIA:
                        return SNSSubscriptionTopic.REPEAT_PRIMETIME_ASIA_DEV1;
                    case ARCHIVE_CONTENT:
                        return SNSSubscriptionTopic.VOD_DEV1;
                    case MARKETING:
                        return SNSSubscriptionTopic.MARKETING_DEV1;
                    case TESTING:
                        return SNSSubscriptionTopic.TEST_DEV1;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case TEST:
                switch (this) {
                    case LIVE:
                        return SNSSubscriptionTopic.LIVE_STAGING;
                    case REPEAT_PRIMETIME_ASIA:
                        return SNSSubscriptionTopic.REPEAT_PRIMETIME_ASIA_STAGING;
                    case ARCHIVE_CONTENT:
                        return SNSSubscriptionTopic.VOD_STAGING;
                    case MARKETING:
                        return SNSSubscriptionTopic.MARKETING_STAGING;
                    case TESTING:
                        return SNSSubscriptionTopic.TEST_STAGING;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getNotificationId() {
        return notificationId;
    }

    public final boolean getShowBadge() {
        return showBadge;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The group's display name comes from a string resource. Creating a group whose id already
         * exists can also rename it.
         */
        private void createNotificationChannelGroup(Context context, NotificationManagerCompat notificationChannels, DCHLogging logger) {
            String channelGroupName = Strings.INSTANCE.getRailsString(context, R.string.DCH_setting_notifications_topics, logger);
            notificationChannels.createNotificationChannelGroup(new NotificationChannelGroup(PUSH_NOTIFICATION_CHANNEL_GROUP_ID, channelGroupName));
        }

        /**
         * Both deletes share one try block, so if the first throws, the second is skipped. The
         * error is reported and not rethrown.
         */
        public final void deleteLegacyPushNotificationChannel(NotificationManagerCompat notificationChannels) {
            Log.d("deleteLegacyPushNotificationChannel " + VERSION);
            try {
                notificationChannels.deleteNotificationChannel(LEGACY_NOTIFICATION_CHANNEL_ID);
                notificationChannels.deleteNotificationChannel(LEGACY_PLAYER_NOTIFICATION_CHANNEL_ID);
            } catch (Exception e) {
                ErrorTracker.reportNonFatalException(new Exception("Delete notification channel failed", e));
            }
        }

        /**
         * Update Android Notification Channels with new rules/information. Deletes the legacy
         * channels and the testing channel.
         */
        public final void createOrUpdatePushNotificationChannels(Context context, DCHLogging logger) {
            // All steps share one try block, so an exception on any channel stops the remaining
            // channels from being created. The group must exist before the channels that reference
            // its id are built.
            try {
                NotificationManagerCompat notificationChannels = NotificationManagerCompat.from(context);
                deleteLegacyPushNotificationChannel(notificationChannels);
                // The sound URI and audio attributes are built once and passed to every channel
                // that has sound.
                Uri soundUri = AndroidUtils.INSTANCE.getResourceUri(R.raw.dch_notification_sound_01, "com.novoda.dch");
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build();

                createNotificationChannelGroup(context, notificationChannels, logger);
                for (PushNotificationChannel channel : PushNotificationChannel.getEntries()) {
                    createOrUpdateNotificationChannel(context, channel, logger, soundUri, audioAttributes, notificationChannels);
                }
            } catch (Exception e) {
                ErrorTracker.reportNonFatalException(new Exception("Create notification channel failed", e));
            }
        }

        /**
         * Creating a channel whose id already exists updates it in place. On Android, an existing
         * channel keeps its importance and sound; only the name and description change.
         */
        private void createOrUpdateNotificationChannel(Context context, PushNotificationChannel channel, DCHLogging logger, Uri soundUri, AudioAttributes audioAttributes, NotificationManagerCompat notificationChannels) {
            String channelId = channel.getChannelId();
            // TESTING is removed from the system here, which is why enabledNotificationChannels
            // normally leaves it out.
            if (channel == PushNotificationChannel.TESTING) {
                notificationChannels.deleteNotificationChannel(channel.getChannelId());
                return;
            }
            // Two fallbacks lead to "Testing": a channel with no name resource, or a resource that
            // resolves to null.
            String channelName = channel.getChannelNameRes() == null ? "Testing" : Strings.INSTANCE.getRailsString(context, channel.getChannelNameRes().intValue(), logger);
            if (channelName == null) {
                channelName = "Testing";
            }
            Integer num = channel.getChannelDescriptionRes();
            // No entry currently sets a description resource, so this is null for all of them.
            String channelDescription = num != null ? Strings.INSTANCE.getRailsString(context, num.intValue(), logger) : null;

            NotificationChannelCompat.Builder builder = new NotificationChannelCompat.Builder(channelId, NotificationManager.IMPORTANCE_DEFAULT)
                    .setName(channelName)
                    .setDescription(channelDescription)
                    .setLightsEnabled(false)
                    .setShowBadge(channel.getShowBadge())
                    .setGroup(PUSH_NOTIFICATION_CHANNEL_GROUP_ID);

            // With the current entries, LIVE and REPEAT_PRIMETIME_ASIA get the custom sound.
            // ARCHIVE_CONTENT and MARKETING get an explicitly silent channel.
            if (channel.getHasSound()) {
                builder.setSound(soundUri, audioAttributes);
            } else {
                builder.setSound(null, null);
            }

            NotificationChannelCompat notificationChannelInfo = builder.build();
            Log.d("Creating push notification channel " + channelId + " (" + channelName + ')');
            notificationChannels.createNotificationChannel(notificationChannelInfo);
        }

        /**
         * Linear scan in declaration order; it returns null when nothing matches. That includes
         * the legacy ids and the player channel id. A null channelId also returns null, because no
         * entry has a null id.
         */
        public final PushNotificationChannel forChannelId(String channelId) {
            Iterator<PushNotificationChannel> it = PushNotificationChannel.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                PushNotificationChannel next = it.next();
                if (Intrinsics.areEqual(next.getChannelId(), channelId)) {
                    return next;
                }
            }
        }

        /**
         * @param notificationId Integer
         * @return Channel for the given notificationId, or null if not found
         */
        public final PushNotificationChannel forNotificationId(int notificationId) {
            // Matches on the numeric notification id. Each entry's id is distinct, so at most one
            // channel can match.
            Iterator<PushNotificationChannel> it = PushNotificationChannel.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                PushNotificationChannel next = it.next();
                if (next.getNotificationId() == notificationId) {
                    return next;
                }
            }
        }

        /**
         * True only when app notifications are on, the group is not blocked, and the channel
         * exists with non-zero importance. For example, a deleted TESTING channel gives false even
         * if everything else is enabled. Any exception gives false.
         */
        public final boolean isChannelEnabled(Context context, PushNotificationChannel channel) {
            try {
                NotificationManagerCompat notificationChannels = NotificationManagerCompat.from(context);

                boolean isNotificationsEnabled = notificationChannels.areNotificationsEnabled();
                // A failure while reading the group counts as enabled, so the result then depends
                // on the other two checks.
                boolean isChannelGroupEnabled = Companion.isChannelGroupEnabled(context);

                NotificationChannelCompat notificationChannelInfo = notificationChannels.getNotificationChannelCompat(channel.getChannelId());
                return (isNotificationsEnabled && isChannelGroupEnabled) && isChannelEnabled(notificationChannelInfo, channel);
            } catch (Exception e) {
                ErrorTracker.reportNonFatalException(new Exception("Get notification channel failed [" + VERSION + "]", e));
                return false;
            }
        }

        /**
         * Unlike the per-channel check above, this does not consult areNotificationsEnabled. It
         * filters only by group state and each channel's importance. A blocked group returns an
         * empty list without looking up any channel.
         */
        public final List<PushNotificationChannel> enabledNotificationChannels(Context applicationContext) {
            try {
                NotificationManagerCompat notificationChannels = NotificationManagerCompat.from(applicationContext);

                if (!Companion.isChannelGroupEnabled(applicationContext)) {
                    return CollectionsKt.emptyList();
                }

                // The result keeps declaration order. It is an empty immutable list on failure and
                // a mutable ArrayList otherwise.
                Iterable<PushNotificationChannel> entries = PushNotificationChannel.getEntries();
                List<PushNotificationChannel> enabledChannels = new ArrayList<>();
                for (PushNotificationChannel channel : entries) {
                    NotificationChannelCompat notificationChannelInfo = notificationChannels.getNotificationChannelCompat(channel.getChannelId());
                    if (Companion.isChannelEnabled(notificationChannelInfo, channel)) {
                        enabledChannels.add(channel);
                    }
                }
                return enabledChannels;
            } catch (Exception e) {
                ErrorTracker.reportNonFatalException(new Exception("Get notification channel failed [" + VERSION + "]", e));
                return CollectionsKt.emptyList();
            }
        }

        /**
         * A group that has not been created yet (null) counts as enabled, as does any error while
         * reading it. Only an existing group that the user has blocked gives false.
         */
        private boolean isChannelGroupEnabled(Context applicationContext) {
            try {
                NotificationManagerCompat notificationChannels = NotificationManagerCompat.from(applicationContext);
                NotificationChannelGroupCompat channelGroupInfo = notificationChannels.getNotificationChannelGroupCompat(PUSH_NOTIFICATION_CHANNEL_GROUP_ID);
                return channelGroupInfo == null || !channelGroupInfo.isBlocked();
            } catch (Exception e) {
                ErrorTracker.reportNonFatalException(new Exception("Get notification channel group failed [" + VERSION + "]", e));
                return true;
            }
        }

        /**
         * A channel missing from the system, such as TESTING after deletion or one not yet
         * created, counts as disabled.
         */
        private boolean isChannelEnabled(NotificationChannelCompat notificationChannelInfo, PushNotificationChannel channel) {
            if (notificationChannelInfo != null) {
                // Importance 0 is NotificationManager.IMPORTANCE_NONE, the value a channel has
                // when the user turns it off in settings. Any other level counts as enabled.
                boolean isChannelEnabled = notificationChannelInfo.getImportance() != 0;
                Log.d("isChannelEnabled: Channel (" + notificationChannelInfo.getId() + ":" + notificationChannelInfo.getName() + "), importance:" + notificationChannelInfo.getImportance() + ", enabled=" + isChannelEnabled + " " + VERSION);
                return isChannelEnabled;
            }
            Log.d("isChannelEnabled: No " + channel + " channel " + VERSION);
            return false;
        }
    }


    // Static forms of the Companion members, as Kotlin callers reach a companion object's.
    public static PushNotificationChannel forChannelId(String channelId) {
        return Companion.forChannelId(channelId);
    }

    public static boolean isChannelEnabled(Context context, PushNotificationChannel channel) {
        return Companion.isChannelEnabled(context, channel);
    }

    public static List<PushNotificationChannel> enabledNotificationChannels(Context applicationContext) {
        return Companion.enabledNotificationChannels(applicationContext);
    }

    public static void createOrUpdatePushNotificationChannels(Context context, DCHLogging logger) {
        Companion.createOrUpdatePushNotificationChannels(context, logger);
    }
}
