/*
 * Immutable record of device and app details, built once through the constructor and read through
 * getters. The constructor also derives two values: a lowercased vendor and an API model string
 * that prefixes the raw model. systemDebugInfo and toString format the fields for people to read,
 * and toString is the only formatted output that includes the device UUID.
 */
package com.dalladex.session;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceInfo {
    final private String deviceVendor;
    final private String deviceModel;
    final private String deviceUUID;
    final private String osVersion;
    final private String osFull;
    final private String appId;
    final private String appVersion;
    final private String appDistributor;
    final private String affiliate;
    /**
     * Derived rather than passed in: DEVICE_MODEL_API_PREFIX plus deviceModel. For example, model
     * X1 gives |DCH|SC:DASH|MODEL:X1.
     */
    final private String apiDeviceModel;
    final private String buildDate;

    /**
     * No null checks. A null deviceVendor throws a NullPointerException at toLowerCase, while a
     * null deviceModel still yields the prefix followed by null.
     */
    public DeviceInfo(String deviceVendor, String deviceModel, String deviceUUID, String osVersion, String osFull, String appId, String appVersion, String appDistributor, String affiliate, String buildDate) {
        this.deviceModel = deviceModel;
        this.deviceUUID = deviceUUID;
        this.osVersion = osVersion;
        this.osFull = osFull;
        this.appId = appId;
        this.appVersion = appVersion;
        this.appDistributor = appDistributor;
        this.affiliate = affiliate;
        this.buildDate = buildDate;

        // Create API-compatible model, from the static prefix and the device model.
        this.apiDeviceModel = DEVICE_MODEL_API_PREFIX + deviceModel;
        String lc = deviceVendor.toLowerCase(Locale.US);
        this.deviceVendor = lc;
    }

    public final String getAffiliate() {
        return this.affiliate;
    }

    public final String getApiDeviceModel() {
        return this.apiDeviceModel;
    }

    public final String getAppDistributor() {
        return this.appDistributor;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getBuildDate() {
        return this.buildDate;
    }



    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceUUID() {
        return this.deviceUUID;
    }

    public final String getDeviceVendor() {
        return this.deviceVendor;
    }

    public final String getOsFull() {
        return this.osFull;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }
    /**
     * Labels osFull as os_version, not the osVersion field. It leaves out the UUID, appId,
     * distributor and affiliate.
     */
    public final String systemDebugInfo() {
        return "app_version: " + this.appVersion + "\nbuild_date: " + this.buildDate + "\nos_version: " + this.osFull + "\ndev_vendor: " + this.deviceVendor + "\ndev_model: " + this.deviceModel;
    }

    @Override
    public String toString() {
        return "DeviceInfo[vendor='" + this.deviceVendor + "', model='" + this.deviceModel + "', deviceId='" + this.deviceUUID + "', os='" + this.osFull + "', appId='" + this.appId + "', version='" + this.appVersion + "', distributor='" + this.appDistributor + "', affiliate='" + this.affiliate + "', build_date='" + this.buildDate + "']";
    }

    /**
     * Uses the lowercased vendor. For example, vendor Acme and model X1 give acme: X1.
     */
    public final String vendorAndModel() {
        return this.deviceVendor + ": " + this.deviceModel;
    }

    /**
     * A compile-time constant, so its use in the constructor does not depend on static
     * initialisation order.
     */
    private final static String DEVICE_MODEL_API_PREFIX = "|DCH|SC:DASH|MODEL:";

    public final static DeviceInfo.Companion Companion = new DeviceInfo.Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
