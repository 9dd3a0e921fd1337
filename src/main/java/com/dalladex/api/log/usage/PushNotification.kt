/*
 * Builds the topic subscribe and unsubscribe usage events as plain functions that take a base log.
 * The category constant is private to this file, so it doesn't clash with the onboarding one in
 * the same package.
 */
package com.dalladex.api.log.usage

/**
 * category: remote_notifications
 */
private const val CATEGORY = "remote_notifications"

/**
 * These events add no fields beyond those in the base log.
 */
fun subscribeToRemoteNotificationTopic(base: BaseUsageLog): UsageLog =
    UsageLog(base, base.endpoint, "subscribed_to_remote_notification_topic", CATEGORY)

fun unsubscribeFromRemoteNotificationTopic(base: BaseUsageLog): UsageLog =
    UsageLog(base, base.endpoint, "unsubscribed_from_remote_notification_topic", CATEGORY)
