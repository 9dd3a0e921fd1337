package com.dalladex.cloudmessaging;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds user-specific cloud messaging settings and configurations
 *
 */
public class CloudMessageConfig {

    // <editor-fold desc="Private properties">
    private boolean permissionAsked = false;
    private boolean enabled = false;
    private String deviceEndpointArn = null;
    private Long arnUserId = null;
    private HashMap<AWSSubscriptionTopic, String> subscriptions = new HashMap<>();
    // </editor-fold>

    // <editor-fold desc="Add / modify properties">
    public void addSubscription(AWSSubscriptionTopic topic, String subscriptionArn) {
        // Adding a topic that is already present replaces its stored ARN, so each topic holds at
        // most one subscription.
        subscriptions.put(topic, subscriptionArn);
    }

    public void removeSubscription(AWSSubscriptionTopic topic) {
        subscriptions.remove(topic);
    }
    // </editor-fold>

    // <editor-fold desc="Set- and has-methods">
    public boolean hasEndpointArn() {
        // Whitespace-only values count as missing, so a blank endpoint string reads the same as
        // null.
        return deviceEndpointArn != null && !"".equals(deviceEndpointArn.trim());
    }

    public boolean isSubscribed(AWSSubscriptionTopic topic) {
        return subscriptions.containsKey(topic);
    }

    /**
     * @return Returns a COPY of the total subscription set.
     */
    public HashSet<AWSSubscriptionTopic> getSubscriptionTopics() {
        // Changes to the returned set do not affect the stored subscriptions.
        return new HashSet<>(subscriptions.keySet());
    }
    // </editor-fold>

    // <editor-fold desc="Getter and setter">
    public boolean isPermissionAsked() {
        return permissionAsked;
    }

    public void setPermissionAsked(boolean permissionAsked) {
        this.permissionAsked = permissionAsked;
    }

    public Long getArnUserId() {
        return arnUserId;
    }

    public String getDeviceEndpointArn() {
        return deviceEndpointArn;
    }

    /**
     * Endpoint and user id are set together so the ARN always stays paired with the user it was
     * registered for.
     */
    public void setDeviceEndpointArn(String deviceEndpointArn, Long arnUserId) {
        this.deviceEndpointArn = deviceEndpointArn;
        this.arnUserId = arnUserId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the subscription ARN for that topic
     *
     * @param subscriptionTopic The topic to get an ARN for
     * @return The ARN String
     */
    public String getSubscriptionArn(AWSSubscriptionTopic subscriptionTopic) {
        // Returns null for a topic that has no subscription.
        return subscriptions.get(subscriptionTopic);
    }

    // </editor-fold>
}
