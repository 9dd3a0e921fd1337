package com.dalladex.api.log.usage;

import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import kotlin.Unit;

public interface UsageLogServiceEndpoints {

    /**
     * The production usage URL. The call posts to the client's base URL (Endpoint.usageLogBase),
     * which is this URL unless the back end is pointed elsewhere.
     */
    String USAGE_ENDPOINT = "https://usage.media-service.example/v2";
    /**
     * Sent in each base log as "log_version" and kept the same as the path version above.
     */
    String LOG_VERSION = "v2";

    @POST(".")
    @Headers({
        "Accept: application/json",
        "Content-Type: application/json",
        "Cache-Control: no-cache"
    })
    Object sendUsageLog(
        @Body RequestBody log,
        Continuation<? super Unit> continuation
    );
}
