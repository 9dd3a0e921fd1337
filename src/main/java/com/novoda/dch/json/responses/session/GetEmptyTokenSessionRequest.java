/*
 * Request body for the "get_session" command when no token is sent. The constructor copies six
 * device and app fields out of the DeviceInfo it is given, leaving out OS version and build date.
 * GetSessionRequest extends this class to add a token. Gson also serializes inherited fields, so
 * the subclass body contains all of these as well.
 */
package com.novoda.dch.json.responses.session;

import com.google.gson.annotations.SerializedName;

public class GetEmptyTokenSessionRequest extends ApiRequest {

    protected final String cmd = "get_session";
    protected final String language;

    @SerializedName("device_vendor")
    protected final String deviceVendor;

    @SerializedName("device_model")
    protected final String deviceModel;

    @SerializedName("app_id")
    protected final String appId;

    @SerializedName("app_version")
    protected final String appVersion;

    @SerializedName("app_distributor")
    protected final String appDistributor;

    protected final String affiliate;

    /**
     * deviceInfo must not be null, because the first getter call would throw. Its values are
     * copied once, here.
     */
    public GetEmptyTokenSessionRequest(String language, DeviceInfo deviceInfo) {
        this.language = language;
        deviceVendor = deviceInfo.getDeviceVendor();
        deviceModel = deviceInfo.getDeviceModel();
        appId = deviceInfo.getAppId();
        appVersion = deviceInfo.getAppVersion();
        appDistributor = deviceInfo.getAppDistributor();
        affiliate = deviceInfo.getAffiliate();
    }

}
