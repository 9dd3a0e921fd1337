package com.dalladex.api.log.usage;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.Headers;
import unnamed.POST;
import unnamed.RequestBody;
import unnamed.Unit;

public interface UsageLogServiceEndpoints {

    /**
     * Absolute URL, so the base URL of the client is ignored for this call.
     */
    String USAGE_ENDPOINT = "https://usage.media-service.example/v2";
    /**
     * Sent in each base log as "log_version" and kept the same as the path version above.
     */
    String LOG_VERSION = "v2";

    @POST(USAGE_ENDPOINT)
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
