/*
 * Lets callers schedule recommendation updates without checking device support themselves.
 */
package com.novoda.dch.recommendations.scheduler;

import android.content.Context;

public interface RecommendationsScheduler {

    void schedule(Context context);

    void triggerUpdateImmediately(Context context);
}
