/*
 * Chooses a RecommendationsScheduler by device type. A television UI mode gets the alarm-backed
 * scheduler, and any other mode gets a scheduler that does nothing. The mode is read from the
 * application context on each call, and each call builds a new instance.
 */
package com.novoda.dch.recommendations.scheduler;

import android.app.UiModeManager;
import android.content.Context;

import com.novoda.dch.base.DCHApplication;

public final class RecommendationsSchedulerFactory {

    private RecommendationsSchedulerFactory() {
        // non-instantiable
    }

    public static RecommendationsScheduler getRecommendationsScheduler() {
        return isAndroidTv() ? new AndroidTvRecommendationsScheduler() : new NonFunctionalRecommendationsScheduler();
    }

    private static boolean isAndroidTv() {
        return isTelevision();
    }

    private static boolean isTelevision() {
        Context context = DCHApplication.context();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == UiModeManager.UI_MODE_TYPE_TELEVISION;
    }

}
