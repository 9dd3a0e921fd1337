package com.dalladex.api.log;

import unnamed.Body;
import unnamed.Continuation;
import unnamed.Headers;
import unnamed.POST;
import unnamed.RequestBody;
import unnamed.Unit;

/**
 * Sends error logs to one absolute URL, so the base URL of the client does not apply here.
 */
public interface ErrorLogServiceEndpoints {

    String ERROR_ENDPOINT = "https://errors.media-service.example/v1";

    /**
     * Suspending call: the continuation receives Unit, so the caller gets no response body.
     */
    @POST(ERROR_ENDPOINT)
    @Headers({
        "Accept: application/json",
        "Content-Type: application/json",
        "Cache-Control: no-cache"
    })
    Object sendError(
        @Body RequestBody log,
        Continuation<? super Unit> continuation
    );
}
