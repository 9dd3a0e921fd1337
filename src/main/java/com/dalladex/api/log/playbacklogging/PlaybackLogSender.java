/*
 * Contract for playback logging: one call reads playback history and three send a log string that
 * is already serialized. Each takes the Authorization header value as its first argument and
 * completes through the continuation with a Result.
 */
package com.dalladex.api.log.playbacklogging;

import unnamed.Continuation;
import unnamed.Result;

public interface PlaybackLogSender {
    Object getPlaybackHistory_gIAlu_s(String authorizationHeader, Continuation<? super Result> continuation);

    Object sendBatchedDurationLog_0E7RQCE(
            String authorizationHeader,
            String logString,
            Continuation<? super Result> continuation
            );

    Object sendDurationLog_0E7RQCE(
            String authorizationHeader,
            String logString,
            Continuation<? super Result> continuation
            );

    Object sendPositionLog_0E7RQCE(
            String authorizationHeader,
            String logString,
            Continuation<? super Result> continuation
            );
}
