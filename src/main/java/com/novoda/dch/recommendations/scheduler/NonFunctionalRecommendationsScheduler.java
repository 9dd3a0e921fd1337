package com.novoda.dch.recommendations.scheduler;

import android.content.Context;

/**
 * Used where the device is not a TV, so callers can schedule without checking the platform.
 */
class NonFunctionalRecommendationsScheduler implements RecommendationsScheduler {

    @Override
    public void schedule(Context context) {
        // no-op cannot support TvRecommendations on this version of Android/device.
    }

    @Override
    public void triggerUpdateImmediately(Context context) {
        // no-op cannot support TvRecommendations on this version of Android/device.
    }

}
