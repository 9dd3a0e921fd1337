/*
 * Lists the push-notification topics a device can subscribe to, each holding its topic name and
 * the SNS topic ARN built from that name. forLang picks the per-language topic, and forName turns
 * a topic name from getTopicName back into its constant.
 */
package com.novoda.dch.preference;

import com.novoda.dch.api.Language;

public enum AWSSubscriptionTopic {

    ALL_DEVICES("dalladex_alldevices_MOBILEHUB_102247557"),
    DCH_DE("dalladex_german_MOBILEHUB_102247557"),
    DCH_EN("dalladex_english_MOBILEHUB_102247557"),
    DCH_ES("dalladex_spanish_MOBILEHUB_102247557"),
    DCH_JA("dalladex_japanese_MOBILEHUB_102247557"),
    DCH_KO("dalladex_korean_MOBILEHUB_102247557"),
    DCH_ZH("dalladex_chinese_MOBILEHUB_102247557"),
    TEST_FLIGHT("dalladex_testflight_MOBILEHUB_102247557"),
    USER_REGISTERED("dalladex_userregistered_MOBILEHUB_102247557"),
    USER_VALID_TICKET("dalladex_userwithticketorsubs_MOBILEHUB_102247557"),
    X_DEV_TEST_PUSH("dchtestpush_alldevices_MOBILEHUB_654807325");

    private final String topicName;
    private final String topicArn;

    AWSSubscriptionTopic(String topicName) {
        this.topicName = topicName;
        // The ARN is a fixed region and account prefix followed by the topic name, and it is
        // computed once per constant.
        this.topicArn = "arn:aws:sns:eu-central-1:000000000000:" + topicName;
    }

    /**
     * Only the five languages listed here are mapped. Any other value throws
     * IllegalArgumentException, and a null language throws NullPointerException from the switch.
     */
    public static AWSSubscriptionTopic forLang(Language language) {
        switch (language) {
            case ENGLISH:
                return DCH_EN;
            case GERMAN:
                return DCH_DE;
            case SPANISH:
                return DCH_ES;
            case JAPANESE:
                return DCH_JA;
            case CHINESE:
                return DCH_ZH;
            default:
                throw new IllegalArgumentException("not implemented for " + language);
        }
    }

    /**
     * Matches the topic name string exactly, not the enum constant name. An unknown or null name
     * throws IllegalArgumentException with the name as its message.
     */
    public static AWSSubscriptionTopic forName(String name) {
        for (AWSSubscriptionTopic t : values()) {
            if (t.getTopicName().equals(name)) {
                return t;
            }
        }
        throw new IllegalArgumentException(name);
    }

    public String getTopicArn() {
        return topicArn;
    }

    public String getTopicName() {
        return topicName;
    }
}
