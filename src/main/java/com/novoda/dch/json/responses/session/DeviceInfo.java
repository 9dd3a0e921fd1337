/*
 * Holds the device and app identity values that session requests send, all fixed at construction.
 * The only change to any input is that the vendor is lowercased. GetEmptyTokenSessionRequest reads
 * these values through the getters and copies six of them into its request body. systemDebugInfo,
 * toString and vendorAndModel build display strings from the same fields.
 */
package com.novoda.dch.json.responses.session;

public class DeviceInfo {

    private final String deviceVendor;
    private final String deviceModel;
    private final String osVersion;
    private final String appId;
    private final String appVersion;
    private final String appDistributor;
    private final String affiliate;
    private final String buildDate;

    public DeviceInfo(
            String deviceVendor,
            String deviceModel,
            String osVersion,
            String appId,
            String appVersion,
            String appDistributor,
            String affiliate,
            String buildDate) {
        // Only the vendor is normalised, so an input of "LGE" is stored and sent as "lge". The
        // model and every other field keep their case exactly as passed.
        this.deviceVendor = lowerCase(deviceVendor);
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.appId = appId;
        this.appVersion = appVersion;
        this.appDistributor = appDistributor;
        this.affiliate = affiliate;
        this.buildDate = buildDate;
    }

    private static String lowerCase(String string) {
        // A null vendor passes through as null instead of throwing. toLowerCase() follows the JVM
        // default locale.
        return string == null ? null : string.toLowerCase();
    }

    public String getAffiliate() {
        return affiliate;
    }

    public String getAppDistributor() {
        return appDistributor;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Covers only five fields and leaves out app id, distributor and affiliate. Each field goes on
     * its own line, and a null field prints as the text "null".
     */
    public String systemDebugInfo() {
        return "app_version: " + appVersion
                + "\nbuild_date: " + buildDate
                + "\nos_version: " + osVersion
                + "\ndev_vendor: " + deviceVendor
                + "\ndev_model: " + deviceModel;
    }

    @Override
    public String toString() {
        return "DeviceInfo[" +
                "vendor='" + deviceVendor + '\'' +
                ", model='" + deviceModel + '\'' +
                ", os='" + osVersion + '\'' +
                ", id='" + appId + '\'' +
                ", version='" + appVersion + '\'' +
                ", distributor='" + appDistributor + '\'' +
                ", affiliate='" + affiliate + '\'' +
                ", build_date='" + buildDate + '\'' +
                ']';
    }

    /**
     * Uses the already lowercased vendor, so vendor "LGE" and model "Nexus 5" give "lge: Nexus 5".
     */
    public String vendorAndModel() {
        return getDeviceVendor() + ": " + getDeviceModel();
    }
}
