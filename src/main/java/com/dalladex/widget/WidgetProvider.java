/*
 * Base app widget provider shared by the size-specific subclasses, each of which fixes a
 * ProviderType. Regular update broadcasts are forwarded to WidgetJobService, while an options
 * change updates that single widget directly through the injected WidgetUpdater, keeping the
 * broadcast alive with goAsync until the updater calls back. Every received intent first tags the
 * error tracker with its action and span extras. Companion.triggerUpdateAllWidgets refreshes every
 * placed widget of every type by sending update broadcasts that come back through onUpdate.
 */
package com.dalladex.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalladex.base.ErrorTracker;
import com.dalladex.util.Log;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.collections.ArraysKt;
import kotlin.Unit;

@AndroidEntryPoint
public abstract class WidgetProvider extends Hilt_WidgetProvider {

    public static final Companion Companion = new Companion();

    /**
     * Fixed per subclass; it selects the provider class, job id and default size used in every
     * update.
     */
    private final ProviderType providerType;

    @Inject public WidgetUpdater widgetUpdater;

    public WidgetProvider(@NonNull ProviderType providerType) {
        super();
        this.providerType = providerType;
    }

    /**
     * The reschedule flag is not used; finishing the pending result ends the broadcast either way
     * and nothing retries it.
     */
    private Unit finishUpdate(
            int appWidgetId,
            PendingResult pendingResult,
            boolean needsReschedule) {

        Log.d("Widget provider: Finished update for " + this.providerType + ", id=" + appWidgetId + " options change");
        pendingResult.finish();
        return Unit.INSTANCE;
    }

    @NonNull
    public final WidgetUpdater getWidgetUpdater() {
        return widgetUpdater;
    }

    @Override
    public void onAppWidgetOptionsChanged(
            @NotNull final Context context,
            @NotNull final AppWidgetManager appWidgetManager,
            final int appWidgetId,
            @NotNull final Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        Log.d("Widget provider: Options changed for provider " + this.providerType + ", id=" + appWidgetId);

        // goAsync keeps this receiver alive until the widget update has finished
        final BroadcastReceiver.PendingResult pendingResult = this.goAsync();
        // Only the one widget whose options changed is updated, and in-process rather than through
        // the job service.
        getWidgetUpdater().updateWidgets(context, appWidgetManager, this.providerType, new int[]{appWidgetId},
                (needsReschedule) -> finishUpdate(appWidgetId, pendingResult, needsReschedule)
        );
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Log.d("Widget provider: Received action " + intent.getAction());
        ErrorTracker.addTag("WIDGET_INTENT_ACTION", intent.getAction());
        // Span extras absent from the intent are recorded as 0.
        ErrorTracker.addTag("WIDGET_INTENT_SPAN_X", intent.getIntExtra("widgetspanx", 0));
        ErrorTracker.addTag("WIDGET_INTENT_SPAN_Y", intent.getIntExtra("widgetspany", 0));
        // super dispatches the intent to onUpdate, onAppWidgetOptionsChanged and the other
        // callbacks, so the tags are already set while any of them run.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(
            @NotNull Context context,
            @NotNull AppWidgetManager appWidgetManager,
            @NotNull int[] appWidgetIds) {

        Log.d("Widget provider: update for " + this.providerType + " widgets " + ArraysKt.toList(appWidgetIds) + ", starting service");
        // The update work runs in a scheduled job rather than inside this broadcast.
        WidgetJobService.Companion.start(context, this.providerType, appWidgetIds);
    }

    public final void setWidgetUpdater(@NonNull WidgetUpdater widgetUpdater) {
        this.widgetUpdater = widgetUpdater;
    }

    /**
     * Static entry point that delegates to the companion so callers need not reach through
     * Companion.
     */
    public static void triggerUpdateAllWidgets(@NonNull Context context) {
        Companion.triggerUpdateAllWidgets(context);
    }

    public static final class Companion {
        private Companion() {}

        private void triggerUpdateWidget(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager, @NonNull ProviderType providerType, @NonNull int[] appWidgetIds) {
            Log.d("Updating " + providerType + " widgets " + ArraysKt.toList(appWidgetIds));

            // refresh the data of the list view in the widget
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, android.R.id.list);

            // update the widget
            Intent updateIntent = new Intent(context, providerType.getProviderClass());
            // The explicit provider class plus the standard update action makes AppWidgetProvider
            // route this broadcast to onUpdate with these ids, which then schedules the job.
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            context.sendBroadcast(updateIntent);
        }

        public final void triggerUpdateAllWidgets(@NonNull Context context) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            Iterator<ProviderType> iterator = ProviderType.getEntries().iterator();

            while(iterator.hasNext()) {
                ProviderType providerType = iterator.next();
                // Ids of widgets currently placed for this type; an empty array still leads to a
                // notify call and a broadcast.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, providerType.getProviderClass()));
                this.triggerUpdateWidget(context, appWidgetManager, providerType, appWidgetIds);
            }

        }
    }
}
