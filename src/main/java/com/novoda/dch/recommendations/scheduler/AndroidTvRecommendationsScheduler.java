/*
 * Schedules a daily, inexact, device-waking alarm that starts UpdateRecommendationsService, or
 * starts that service at once. Both paths build the same service intent, so scheduled and
 * immediate updates run the same work.
 */
package com.novoda.dch.recommendations.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.novoda.dch.recommendations.notifications.UpdateRecommendationsService;

import java.util.Calendar;

class AndroidTvRecommendationsScheduler implements RecommendationsScheduler {

    @Override
    public void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = getAlarmIntent(context);
        // Clears any alarm registered earlier with an equal PendingIntent, so calling schedule
        // again leaves one repeating alarm rather than two.
        alarmManager.cancel(alarmIntent);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, getTriggerAlarmMillisecondsAtOneInTheMorningEveryDay(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    private PendingIntent getAlarmIntent(Context context) {
        Intent intent = getUpdateRecommendationsServiceIntent(context);
        int requestCode = 0;
        int flags = 0;
        // Request code 0 and no flags make each call return the same PendingIntent for this
        // intent, which lets cancel match the alarm set before.
        return PendingIntent.getService(context, requestCode, intent, flags);
    }

    private long getTriggerAlarmMillisecondsAtOneInTheMorningEveryDay() {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTimeMillis);

        int oneInTheMorning = 1;
        // Only the hour changes, while the date, minutes and seconds stay: at 14:30:15 the trigger
        // becomes 01:30:15 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, oneInTheMorning);

        return calendar.getTimeInMillis();
    }

    @Override
    public void triggerUpdateImmediately(Context context) {
        Intent intent = getUpdateRecommendationsServiceIntent(context);
        context.startService(intent);
    }

    private Intent getUpdateRecommendationsServiceIntent(Context context) {
        return new Intent(context, UpdateRecommendationsService.class);
    }

}
