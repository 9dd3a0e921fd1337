/*
 * Submits platform JobScheduler jobs that run DatabaseUpdateJobService, either immediately or
 * timed for the next 19:00:10 in the DCH time zone. Each JobType carries a fixed job id, and the
 * system keys jobs by id, so a new job of a type replaces a pending one of that type.
 * triggerNowAndScheduleDaily adds an immediate job only when none with its id is queued, while
 * scheduleNextDailyRun computes the target time and goes through scheduleTimed; both share builder
 * for constraints and scheduleJob for submission.
 */
package com.dalladex.db.update;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.dalladex.api.util.ApiTimeHelper;
import com.dalladex.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class DatabaseUpdateJobScheduler {
    public static final DatabaseUpdateJobScheduler INSTANCE = new DatabaseUpdateJobScheduler();
    public static final int $stable = 0;

    private static final int DAILY_TRIGGER_HOUR_BERLIN = 19;

    public enum JobType {
        /**
         * These ids are the job ids given to JobInfo.Builder; Unknown is the value Companion.of
         * returns for an id that matches no other entry.
         */
        Immediate(1001), Daily(1002), Unknown(1000);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion();

        private final int jobId;

        private JobType(int jobId) {
            this.jobId = jobId;
        }

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        /** The companion's lookup, for Kotlin callers. */
        public static JobType of(int jobId) {
            return Companion.of(jobId);
        }

        public final int getJobId() {
            return this.jobId;
        }

        public static final class Companion {

            private Companion() {
            }

            /**
             * Scans the entries in declaration order and returns the first with an equal id, or
             * Unknown when none matches, so the result is never null; of(1002) gives Daily and
             * of(7) gives Unknown.
             */
            public final JobType of(int jobId) {
                Object obj;
                Iterator it = getEntries().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (((JobType) obj).getJobId() == jobId) {
                        break;
                    }
                }
                JobType jobType = (JobType) obj;
                return jobType == null ? Unknown : jobType;
            }
        }
    }

    private DatabaseUpdateJobScheduler() {
    }

    private final JobInfo.Builder builder(Context context, JobType type) {
        // network type 1: any network
        JobInfo.Builder builder = new JobInfo.Builder(type.getJobId(), new ComponentName(context, DatabaseUpdateJobService.class)).setRequiredNetworkType(1);

        // Daily runs also wait for an idle device and a battery that is not low, so they may start
        // well after the minimum latency; immediate jobs need only a network.
        if (type == JobType.Daily) {
            builder.setRequiresDeviceIdle(true);
            builder.setRequiresBatteryNotLow(true);
        }

        return builder;
    }

    // Next 19:00:10 in the DCH time zone, moved to the following day once that hour has been reached.
    private final long nextTriggerMs() {
        Calendar instance = Calendar.getInstance(ApiTimeHelper.INSTANCE.getDCH_TIME_ZONE());

        // Calendar field 11 is HOUR_OF_DAY, 5 is DAY_OF_MONTH, 12 is MINUTE and 13 is SECOND. At
        // 18:45 the target stays today at 19:00:10; at 19:00:05 the hour is already 19, so the
        // target moves to tomorrow although 19:00:10 has not passed yet.
        int i = instance.get(11);
        if (i >= 19) {
            Log.d("current hour " + i + " is past 19h (Europe/Berlin), adding one day");
            instance.add(5, 1);
        }

        instance.set(11, 19);
        instance.set(12, 0);
        instance.set(13, 10);

        Log.d("Schedule daily trigger, next execution: " + instance.getTime());
        return instance.getTimeInMillis();
    }

    public final void scheduleNextDailyRun(Context context) {
        scheduleTimed(context, JobType.Daily, nextTriggerMs());
    }

    private final void scheduleTimed(Context context, JobType type, long atTimeUtcMs) {
        long currentTimeMillis = System.currentTimeMillis();
        // Turns the absolute target into a delay from now, clamped at zero: a target 3000 ms in
        // the past gives 0, so the job may run at once, and one 5000 ms ahead gives 5000.
        long now = atTimeUtcMs < currentTimeMillis ? 0 : atTimeUtcMs - currentTimeMillis;

        JobInfo build = builder(context, type).setMinimumLatency(now).build();
        Log.d("Scheduling timed job " + build.getId() + " with min delay " + build.getMinLatencyMillis() + " (run after " + new Date(currentTimeMillis + now) + ")");
        scheduleJob(context, build);
    }

    private final void scheduleJob(Context context, JobInfo jobInfo) {
        // "jobscheduler" is the platform's name for the job scheduler system service, which the
        // cast relies on.
        Object systemService = context.getSystemService("jobscheduler");
        ((JobScheduler) systemService).schedule(jobInfo);
    }

    public final void triggerNowAndScheduleDaily(Context context) {
        Object systemService = context.getSystemService("jobscheduler");
        List<JobInfo> allPendingJobs = ((JobScheduler) systemService).getAllPendingJobs();
        // The pending jobs are checked first because scheduling the same id again would replace
        // the queued or running Immediate job instead of leaving it to finish.
        boolean anyMatch = false;
        if (!allPendingJobs.isEmpty()) {
            Iterator<JobInfo> it = allPendingJobs.iterator();
            while (it.hasNext()) {
                if (((JobInfo) it.next()).getId() == JobType.Immediate.getJobId()) {
                    anyMatch = true;
                    break;
                }
            }
        }
        if (anyMatch) {
            Log.d("Continue running IMMEDIATE job " + JobType.Immediate.getJobId() + " ");
            return;
        }


        // Zero minimum latency lets the job start as soon as its network constraint is met.
        JobInfo build = builder(context, JobType.Immediate).setMinimumLatency(0).build();
        Log.d("Scheduling IMMEDIATE job " + build.getId() + " to run now");
        scheduleJob(context, build);
    }
}
