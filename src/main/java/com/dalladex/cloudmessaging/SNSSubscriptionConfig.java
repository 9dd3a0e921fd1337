/*
 * Holds the persisted push subscription settings: the device endpoint ARN with its user, the
 * subscribed language and endpoint key, a sync flag, the permission state as an int, topic
 * subscriptions keyed by setting key, legacy subscriptions and enabled channels. Fields are plain
 * values with Gson naming, so the object is read and written as JSON. The topic and legacy getters
 * return new sets, so changing them leaves the config untouched, while getEnabledChannels returns
 * the stored set itself. isSubscribed and addSubscription both key by topic.settingKey(language),
 * so they must use the same topic and language to match.
 */
package com.dalladex.cloudmessaging;

import com.dalladex.api.Language;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class SNSSubscriptionConfig {

    /**
     * Read only by isOptInAsked, and only while permissionRequested is still null.
     */
    @Deprecated
    private boolean permissionAsked = false;
    /**
     * Null means not yet resolved; isOptInAsked fills it in on first call.
     */
    private Boolean permissionRequested = null;
    private boolean enabled = false;
    private String deviceEndpointArn = null;
    private Long arnUserId = null;
    private Language subscribedLanguage = null;
    private String subscribedEndpointKey = null;
    private boolean hasSuccessfullySynced = false;
    /**
     * Defaults to 0, which PushNotificationPermissionState.of maps to NotSet.
     */
    private int pushNotificationPermissionState;
    private HashMap<String, String> topicSubscriptions = new HashMap<>();
    /**
     * Stored under the JSON key "subscriptions".
     */
    @SerializedName("subscriptions")
    private HashMap<AWSSubscriptionTopic, String> legacySubscriptions = new HashMap<>();
    private HashSet<PushNotificationChannel> enabledChannels = new HashSet<>();

    public SNSSubscriptionConfig() {
    }

    public Long getArnUserId() {
        return arnUserId;
    }

    public String getDeviceEndpointArn() {
        return deviceEndpointArn;
    }

    public Set<PushNotificationChannel> getEnabledChannels() {
        return enabledChannels;
    }

    public HashSet<Map.Entry<AWSSubscriptionTopic, String>> getLegacySubscriptionTopics() {
        // Copies the entries into a new set, so adding or removing elements does not change the
        // stored map.
        HashSet<Map.Entry<AWSSubscriptionTopic, String>> topics = new HashSet<>(legacySubscriptions.entrySet());
        return topics;
    }

    public PushNotificationPermissionState getPushNotificationPermissionState() {
        return PushNotificationPermissionState.of(pushNotificationPermissionState);
    }

    public String getSubscribedEndpointKey() {
        return subscribedEndpointKey;
    }

    public Language getSubscribedLanguage() {
        return subscribedLanguage;
    }

    public String getSubscriptionArn(String mapKey) {
        return topicSubscriptions.get(mapKey);
    }

    public boolean getSuccessfullySynced() {
        return hasSuccessfullySynced;
    }

    public HashSet<String> getTopicSubscriptions() {
        HashSet<String> topics = new HashSet<>(topicSubscriptions.keySet());
        return topics;
    }

    public boolean hasEndpointArn() {
        // False for null, empty or whitespace-only values.
        return deviceEndpointArn != null && !"".equals(deviceEndpointArn.trim());
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Resolves once and caches: if permissionRequested is null, true stores false regardless of
     * the legacy flag, while false copies the legacy flag. Later calls return the cached value and
     * ignore the argument.
     */
    public boolean isOptInAsked(boolean checkIfAlreadyAsked) {
        if (permissionRequested == null) {
            if (checkIfAlreadyAsked) {
                permissionRequested = Boolean.FALSE;
            } else {
                permissionRequested = permissionAsked;
            }
        }
        return permissionRequested;
    }

    public boolean isSubscribed(SNSSubscriptionTopic topic, Language language) {
        String key = topic.settingKey(language);
        return topicSubscriptions.containsKey(key);
    }

    public void removeLegacySubscription(AWSSubscriptionTopic topic) {
        legacySubscriptions.remove(topic);
    }

    public void removeSubscription(String mapKey) {
        topicSubscriptions.remove(mapKey);
    }

    public void setDeviceEndpointArn(String deviceEndpointArn, Long arnUserId) {
        this.deviceEndpointArn = deviceEndpointArn;
        this.arnUserId = arnUserId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledChannels(Collection<PushNotificationChannel> enabledChannels) {
        // Copied into a new set, so later changes to the caller's collection do not reach the
        // config.
        this.enabledChannels = new HashSet<>(enabledChannels);
    }

    public void setOptInAsked(boolean optInAsked) {
        // Writes both flags so the legacy field and the cached value agree.
        this.permissionAsked = optInAsked;
        permissionRequested = optInAsked;
    }

    public void setPushNotificationPermissionState(PushNotificationPermissionState permissionState) {
        // Stored as the int settings value, e.g. DeniedOnEnable becomes -2.
        pushNotificationPermissionState = permissionState.getSettingsValue();
    }

    public void setSubscribedEndpointKey(String subscribedEndpointKey) {
        this.subscribedEndpointKey = subscribedEndpointKey;
    }

    public void setSubscribedLanguage(Language subscribedLanguage) {
        this.subscribedLanguage = subscribedLanguage;
    }

    public void setSuccessfullySynced(boolean success) {
        hasSuccessfullySynced = success;
    }

    public void addSubscription(SNSSubscriptionTopic topic, Language language, String subscriptionArn) {
        topicSubscriptions.put(topic.settingKey(language), subscriptionArn);
    }
}
