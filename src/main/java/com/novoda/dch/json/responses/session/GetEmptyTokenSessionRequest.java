package com.novoda.dch.json.responses.session;

import com.google.a.a.c_2;

/**
 * Session request sent without a token. The device fields are copied once, when the object is
 * built.
 */
public class GetEmptyTokenSessionRequest extends ApiRequest {

    /**
     * Fixed command. A final field with a constant initializer is still included in the serialized
     * body.
     */
    protected final String cmd = "get_session";
    protected final String language;

    @c_2(a = "device_vendor")
    protected final String deviceVendor;

    @c_2(a = "device_model")
    protected final String deviceModel;

    @c_2(a = "app_id")
    protected final String appId;

    @c_2(a = "app_version")
    protected final String appVersion;

    @c_2(a = "app_distributor")
    protected final String appDistributor;

    protected final String affiliate;

    /**
     * deviceInfo must not be null; its values are read immediately.
     */
    public GetEmptyTokenSessionRequest(String language, DeviceInfo deviceInfo) {
        this.language = language;
        // The vendor is already lower-cased by DeviceInfo.
        deviceVendor = deviceInfo.getDeviceVendor();
        deviceModel = deviceInfo.getDeviceModel();
        appId = deviceInfo.getAppId();
        appVersion = deviceInfo.getAppVersion();
        appDistributor = deviceInfo.getAppDistributor();
        affiliate = deviceInfo.getAffiliate();
    }

}
