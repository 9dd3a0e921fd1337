/*
 * Names the push notification topics the app can subscribe to, each as a topic name plus its SNS
 * ARN. There is one topic for all devices, one for each supported app language, several for user
 * status and test groups, and a separate test push topic. The companion maps a Language to its
 * language topic and resolves a topic from a name.
 */
package com.dalladex.cloudmessaging

import com.dalladex.api.Language

enum class AWSSubscriptionTopic(val topicName: String, val topicArn: String) {
    ALL_DEVICES("dalladex_alldevices_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_alldevices_MOBILEHUB_102247557"),

    DCH_DE("dalladex_german_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_german_MOBILEHUB_102247557"),
    DCH_EN("dalladex_english_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_english_MOBILEHUB_102247557"),
    DCH_ES("dalladex_spanish_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_spanish_MOBILEHUB_102247557"),
    DCH_JA("dalladex_japanese_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_japanese_MOBILEHUB_102247557"),
    DCH_KO("dalladex_korean_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_korean_MOBILEHUB_102247557"),
    DCH_ZH("dalladex_chinese_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_chinese_MOBILEHUB_102247557"),

    TEST_FLIGHT("dalladex_testflight_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_testflight_MOBILEHUB_102247557"),
    USER_REGISTERED("dalladex_userregistered_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_userregistered_MOBILEHUB_102247557"),
    USER_VALID_TICKET("dalladex_userwithticketorsubs_MOBILEHUB_102247557", "arn:aws:sns:eu-central-1:000000000000:dalladex_userwithticketorsubs_MOBILEHUB_102247557"),

    X_DEV_TEST_PUSH("dchtestpush_alldevices_MOBILEHUB_654807325", "arn:aws:sns:eu-central-1:000000000000:dchtestpush_alldevices_MOBILEHUB_654807325");

    companion object {
        /**
         * Covers six languages. Any other Language value throws IllegalArgumentException, so
         * callers must pass only these.
         */
        fun forLang(language: Language) = when (language) {
            Language.English -> DCH_EN
            Language.German -> DCH_DE
            Language.Spanish -> DCH_ES
            Language.Japanese -> DCH_JA
            Language.Korean -> DCH_KO
            Language.Chinese -> DCH_ZH
            else -> throw IllegalArgumentException("not implemented for $language")
        }

        /**
         * Compares the argument with topicName rather than topicArn, scanning values in
         * declaration order. An unknown string throws IllegalArgumentException with that string as
         * its message.
         */
        fun forName(arn: String): AWSSubscriptionTopic {
            return values().firstOrNull { topic ->
                topic.topicName == arn
            } ?: throw IllegalArgumentException(arn)
        }
    }
}
