package com.dalladex.session.resumeplayback;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Data source for the playback history.
 */
public interface PlaybackHistoryDataSource {
    /**
     * Suspending load; the outcome comes back wrapped in a kotlin Result instead of being thrown.
     */
    public Object load_IoAF18A(Continuation<? super Result> continuation);
}
