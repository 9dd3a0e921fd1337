/*
 * Creates usage-log bases bound to one language, API endpoint, device and send service. The
 * constructor builds an OkHttp client from the factory's builder, passes the builder through the
 * debug interceptor hook with DEBUG, and creates the Retrofit service at the endpoint's usage log
 * base URL. newLog then passes these fixed values, plus the per-call token, user state and
 * country, to BaseUsageLog.Companion.create.
 */
package com.dalladex.api.log.usage;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.session.ApiV1Token;
import com.dalladex.api.util.ApiHelper;
import com.dalladex.api.util.OkHttpClientFactory;
import com.dalladex.session.DeviceInfo;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;

public final class UsageLogger {
    public static final boolean DEBUG = false;
    public static final Companion Companion = new Companion();
    private final Language language;
    private final Endpoint endpoint;
    private final DeviceInfo deviceInfo;
    private final UsageLogServiceEndpoints usageLogEndpoint;

    public UsageLogger(
            Language language,
            Endpoint endpoint,
            Gson converter,
            OkHttpClientFactory okHttpFactory,
            DeviceInfo deviceInfo
    ) {
        this.language = language;
        this.endpoint = endpoint;
        this.deviceInfo = deviceInfo;
        OkHttpClient.Builder builder = okHttpFactory.builder();
        ApiHelper helper = ApiHelper.INSTANCE;
        helper.attachDebugInterceptors(DEBUG, builder);
        OkHttpClient http = builder.build();
        // The service is created once here and shared by every base that newLog returns.
        usageLogEndpoint = helper.buildRetrofitClient(endpoint.getUsageLogBase(), http, converter).create(UsageLogServiceEndpoints.class);
    }

    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Each call builds a fresh base with a new timestamp; create takes country before token, in a
     * different order from this method's parameters.
     */
    public final BaseUsageLog newLog(ApiV1Token token, String userState, String clientCountry) {
        return BaseUsageLog.Companion.create$dch_core_backend(endpoint, usageLogEndpoint, deviceInfo, language, clientCountry, token, userState);
    }

    public static final class Companion {
        private Companion() {}
    }

}
