/*
 * Builds remote notification topic events under category remote_notifications. They add no fields,
 * so only the base's fields and the event name and category passed to UsageLog identify them.
 */
package com.dalladex.api.log.usage;

/**
 * category: remote_notifications
 */
public final class PushNotificationKt {
    private static final String CATEGORY = "remote_notifications";

    public static final UsageLog subscribeToRemoteNotificationTopic(BaseUsageLog base) {
        return new UsageLog(base, base.getEndpoint(), "subscribed_to_remote_notification_topic", CATEGORY);
    }
    public static final UsageLog unsubscribeFromRemoteNotificationTopic(BaseUsageLog base) {
        return new UsageLog(base, base.getEndpoint(), "unsubscribed_from_remote_notification_topic", CATEGORY);
    }
}
