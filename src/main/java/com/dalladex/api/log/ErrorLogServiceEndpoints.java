package com.dalladex.api.log;

import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import kotlin.Unit;

/**
 * Sends error logs to the client's base URL (Endpoint.errorLogBase), which is ERROR_ENDPOINT unless
 * the back end is pointed elsewhere.
 */
public interface ErrorLogServiceEndpoints {

    String ERROR_ENDPOINT = "https://errors.media-service.example/v1";

    /**
     * Suspending call: the continuation receives Unit, so the caller gets no response body.
     */
    @POST(".")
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
