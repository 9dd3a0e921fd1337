/*
 * Holds one device's cloud-messaging state: whether permission was asked, whether messages are
 * enabled, its endpoint ARN and the subscription ARN for each topic. UserPreferences persists this
 * object as Gson JSON, so these fields are exactly what gets stored and restored.
 */
package com.novoda.dch.preference;

import java.util.HashMap;
import java.util.HashSet;

public class CloudMessageConfig {

    private boolean permissionAsked;
    private boolean enabled;
    private String deviceEndpointArn;
    /**
     * Holds one subscription ARN per topic, and adding a topic again replaces its ARN.
     */
    private HashMap<AWSSubscriptionTopic, String> subscriptions;

    public CloudMessageConfig() {
        permissionAsked = false;
        enabled = false;
        deviceEndpointArn = null;
        subscriptions = new HashMap<>();
    }

    public void addSubscription(AWSSubscriptionTopic topic, String subscriptionArn) {
        subscriptions.put(topic, subscriptionArn);
    }

    public String getDeviceEndpointArn() {
        return deviceEndpointArn;
    }

    public String getSubscriptionArn(AWSSubscriptionTopic topic) {
        return subscriptions.get(topic);
    }

    /**
     * Returns a copy, so callers can change the set without touching the subscriptions.
     */
    public HashSet<AWSSubscriptionTopic> getSubscriptionTopics() {
        return new HashSet<>(subscriptions.keySet());
    }

    public boolean hasEndpointArn() {
        // A whitespace-only ARN counts as missing, just like null.
        return deviceEndpointArn != null && !"".equals(deviceEndpointArn.trim());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPermissionAsked() {
        return permissionAsked;
    }

    public boolean isSubscribed(AWSSubscriptionTopic topic) {
        return subscriptions.containsKey(topic);
    }

    public void removeSubscription(AWSSubscriptionTopic topic) {
        subscriptions.remove(topic);
    }

    public void setDeviceEndpointArn(String deviceEndpointArn) {
        this.deviceEndpointArn = deviceEndpointArn;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPermissionAsked(boolean permissionAsked) {
        this.permissionAsked = permissionAsked;
    }

}
