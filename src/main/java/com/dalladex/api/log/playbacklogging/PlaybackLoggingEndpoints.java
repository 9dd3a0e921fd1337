/*
 * Retrofit interface for the playback log service. The paths history, duration and position are
 * relative, so they resolve against the base URL of the Retrofit client that creates the
 * interface. Each call carries the caller's Authorization header and completes through a coroutine
 * continuation.
 */
package com.dalladex.api.log.playbacklogging;

import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import okhttp3.RequestBody;

public interface PlaybackLoggingEndpoints {

    @GET("history")
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    Object getPlaybackHistory(
        @Header("Authorization") String authHeader,
        Continuation<? super HistoryResponse> continuation
    );

    @POST("duration")
    @Headers({"Accept: application/json", "Cache-Control: no-cache"})
    Object sendDurationLog(
        @Header("Authorization") String authHeader,
        @Body RequestBody log,
        Continuation<? super DurationLogResponse> continuation
    );

    /**
     * Unlike the other two calls, this one sets no fixed Accept or Cache-Control headers, and its
     * result type is the error response class.
     */
    @POST("position")
    Object sendPositionLog(
        @Header("Authorization") String authHeader,
        @Body RequestBody logRequest,
        Continuation<? super PositionLogErrorResponse> continuation
    );
}
