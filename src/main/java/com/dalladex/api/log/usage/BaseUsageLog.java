/*
 * Holds the JSON fields common to every usage event, together with the service that sends them.
 * Event helpers wrap an instance in a UsageLog and add their own fields to the same JsonObject.
 * Companion.create fills the common fields from endpoint, device, language, country, token and
 * user state.
 */
package com.dalladex.api.log.usage;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.session.ApiV1Token;
import com.dalladex.api.util.ApiTimeHelper;
import com.dalladex.session.DeviceInfo;

import java.util.Locale;

import com.google.gson.JsonObject;

public class BaseUsageLog {
    public static final Companion Companion = new Companion();
    /**
     * Mutable and shared: every property an event helper adds lands here, so a base keeps the
     * fields of each event built from it.
     */
    private final JsonObject json;
    private final UsageLogServiceEndpoints endpoint;

    public BaseUsageLog(JsonObject json, UsageLogServiceEndpoints endpoint) {
        this.json = json;
        this.endpoint = endpoint;
    }

    public final UsageLogServiceEndpoints getEndpoint() {
        return endpoint;
    }

    public final JsonObject getJson() {
        return json;
    }

    public static final class Companion {
        private Companion() {}

        /** Shortcut to create a new base-log instance */
        public final BaseUsageLog create$dch_core_backend(
                Endpoint apiEndpoint,
                UsageLogServiceEndpoints logEndpoint,
                DeviceInfo deviceInfo,
                Language language,
                String clientCountry,
                ApiV1Token token,
                String userState
        ) {
            JsonObject json = new JsonObject();
            json.addProperty("api_environment", apiEndpoint.getKey().toLowerCase(Locale.US));
            json.addProperty("api_token", token.getTokenV1());
            json.addProperty("app_id", deviceInfo.getAppId());
            json.addProperty("app_version", deviceInfo.getAppVersion());
            // A missing country is written as an empty string instead of null.
            json.addProperty("client_country", clientCountry == null ? "" : clientCountry);
            json.addProperty("client_language", language.getAbbreviation());
            // Taken when the base is created, not when the log is sent.
            json.addProperty("client_timestamp", ApiTimeHelper.INSTANCE.currentTimestamp());
            json.addProperty("device_model", deviceInfo.getDeviceModel());
            json.addProperty("device_vendor", deviceInfo.getDeviceVendor());
            // Uses the version constant declared on the send interface.
            json.addProperty("log_version", UsageLogServiceEndpoints.LOG_VERSION);
            json.addProperty("os_version", deviceInfo.getOsVersion());
            json.addProperty("user_state", userState);
            return new BaseUsageLog(json, logEndpoint);
        }
    }

}
