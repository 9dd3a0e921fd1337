package com.dalladex.cloudmessaging

import com.dalladex.api.Language

/**
 * The SNS topics a device subscribes to, one set per back-end endpoint (production, DEV_1, TEST).
 * A topic with languages has one SNS topic per language, named with the language's abbreviation.
 */
enum class SNSSubscriptionTopic(val topicName: String, val hasLanguage: Boolean) {
    LIVE("dch_live", true),
    REPEAT_PRIMETIME_ASIA("dch_repeat_primetime_asia", false),
    VOD("dch_vod", true),
    MARKETING("dch_marketing", true),
    TEST("dch_test", true),

    LIVE_DEV1("dch_live_dev1", true),
    REPEAT_PRIMETIME_ASIA_DEV1("dch_repeat_primetime_asia_dev1", false),
    VOD_DEV1("dch_vod_dev1", true),
    MARKETING_DEV1("dch_marketing_dev1", true),
    TEST_DEV1("dch_test_dev1", true),

    LIVE_STAGING("dch_live_staging", true),
    REPEAT_PRIMETIME_ASIA_STAGING("dch_repeat_primetime_asia_staging", false),
    VOD_STAGING("dch_vod_staging", true),
    MARKETING_STAGING("dch_marketing_staging", true),
    TEST_STAGING("dch_test_staging", true);

    /** The topic's name for the language (topics without languages ignore it). */
    fun settingKey(language: Language?): String =
        if (hasLanguage && language != null) "${topicName}_${language.abbreviation}" else topicName

    fun arn(language: Language?): String = TOPIC_ARN_PREFIX + settingKey(language)

    companion object {
        private const val TOPIC_ARN_PREFIX = "arn:aws:sns:eu-central-1:000000000000:"

        /** Topics of this enum that are no longer offered and are only ever unsubscribed: none so far. */
        fun legacyTopics(): List<SNSSubscriptionTopic> = emptyList()
    }
}
