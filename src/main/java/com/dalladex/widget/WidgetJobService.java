/*
 * Runs widget updates inside a JobScheduler job. Companion.start schedules a job keyed by the
 * provider type's job id and stores the type name and widget ids as extras; onStartJob reads them
 * back and hands the work to the injected WidgetUpdater. The updater's callback ends the job
 * through jobFinished, its flag deciding whether the job is rescheduled, and onStopJob tells the
 * updater to stop. onCreate stops the service at once when the application is not a
 * DCHApplication.
 */
package com.dalladex.widget;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.base.DCHApplication;
import com.dalladex.base.ErrorTracker;
import com.dalladex.base.LocaleManager;
import com.dalladex.util.Log;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.collections.ArraysKt;
import kotlin.Unit;

/**
 * Widget updates are run as a JobService.
 * This job finishes once the widgets have been updated.
 */
@AndroidEntryPoint
public final class WidgetJobService extends Hilt_WidgetJobService {
    /**
     * Keys shared by start and onStartJob; both sides must use the same strings or the extras come
     * back null.
     */
    private static final String KEY_EXTRA_WIDGET_PROVIDER_TYPE = "EXTRA_WIDGET_PROVIDER_TYPE";
    private static final String KEY_EXTRA_WIDGET_IDS = "EXTRA_WIDGET_IDS";

    public static final Companion Companion = new Companion();

    /**
     * Assigned by dependency injection before the service handles a job; getWidgetUpdater returns
     * it without a null check.
     */
    @Inject public WidgetUpdater widgetUpdater;

    /**
     * Returns Unit so it can serve as the body of the updater's completion lambda.
     */
    private Unit finishJob(
            JobParameters jobParams,
            boolean needsReschedule) {

        jobFinished(jobParams, needsReschedule);

        return Unit.INSTANCE;
    }

    @Override
    public void attachBaseContext(@Nullable Context baseContext) {
        // A non-null base context is swapped for one that uses the app's resource locale, so
        // strings loaded during updates follow that locale; a null context is passed on unchanged.
        if (baseContext != null) {
            baseContext = LocaleManager.INSTANCE.createConfigurationContextWithResourceLocale(baseContext);
            super.attachBaseContext(baseContext);
        } else {
            super.attachBaseContext(baseContext);
        }
    }

    @NonNull
    public final WidgetUpdater getWidgetUpdater() {
        return widgetUpdater;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Application application = this.getApplication();
        if (application instanceof DCHApplication) {
            Log.d("Starting WidgetJobService...");
        } else {
            stopSelf();

            // Reporting is wrapped so a failure inside the error tracker is only logged and cannot
            // crash the service after stopSelf.
            try {
                String message = "Invalid application instance: " + application;
                ErrorTracker.reportNonFatalErrorMessage(message);
            } catch (Exception e) {
                String message2 = "Unable to track error";
                Log.e(e, message2);
            }
        }

    }

    @Override
    public boolean onStartJob(final JobParameters jobParams) {
        // A missing or unknown type extra throws here, because of never returns null.
        ProviderType providerType = ProviderType.Companion.of(jobParams.getExtras().getString(KEY_EXTRA_WIDGET_PROVIDER_TYPE));
        int[] jobParamWidgetIds = jobParams.getExtras().getIntArray(KEY_EXTRA_WIDGET_IDS);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // A null id array means no ids were stored; then every widget currently placed for this
        // type's provider class is updated instead.
        int[] widgetIds = jobParamWidgetIds != null ? jobParamWidgetIds : appWidgetManager.getAppWidgetIds(new ComponentName(this, providerType.getProviderClass()));

        Log.d("Widget job service: type=" + providerType + ", Job params ids: " + (jobParamWidgetIds != null ? ArraysKt.toList(jobParamWidgetIds) : null) + ", using: " + ArraysKt.toList(widgetIds));

        // The lambda captures jobParams so the updater can finish exactly this job once its
        // asynchronous work is done.
        getWidgetUpdater().updateWidgets(this, appWidgetManager, providerType, widgetIds, (needsReschedule) -> finishJob(jobParams, needsReschedule));

        // True indicates this job service continues to perform work even after onStartJob returns
        return true;
    }

    @Override
    public boolean onStopJob(@NotNull JobParameters jobParams) {
        Log.d("Stopping WidgetJobService...");

        // signal stop to the widget updater
        getWidgetUpdater().stop();

        // do not run onStartJob for this job anymore
        return false;
    }

    public final void setWidgetUpdater(@NonNull WidgetUpdater widgetUpdater) {
        this.widgetUpdater = widgetUpdater;
    }

    public static final class Companion {
        private Companion() {}

        public final void start(
                @NonNull Context context,
                @NonNull ProviderType providerType,
                @NonNull int[] widgetIds) {

            ComponentName serviceComponent = new ComponentName(context, WidgetJobService.class);

            PersistableBundle params = new PersistableBundle();
            params.putString(KEY_EXTRA_WIDGET_PROVIDER_TYPE, providerType.name());
            // An empty array is stored as is, so onStartJob receives an empty array rather than
            // null and does not fall back to querying all widgets.
            params.putIntArray(KEY_EXTRA_WIDGET_IDS, widgetIds);

            // NETWORK_TYPE_ANY makes the job wait until some network connection is available; a
            // zero minimum latency adds no extra delay on top of that.
            JobInfo jobInfo = new JobInfo.Builder(providerType.getJobId(), serviceComponent)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(params)
                    .setMinimumLatency(0)
                    .build();

            Object systemService = context.getSystemService(JOB_SCHEDULER_SERVICE);
            JobScheduler jobScheduler = (JobScheduler) systemService;
            jobScheduler.schedule(jobInfo);
        }
    }
}
