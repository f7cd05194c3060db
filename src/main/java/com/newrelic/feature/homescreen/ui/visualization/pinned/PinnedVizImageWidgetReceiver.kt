/*
 * Receives broadcasts for the pinned visualization widget and hosts PinnedVizImageWidget as its
 * Glance widget. It also drives one unique periodic WorkManager job named
 * "PinnedVizImageWidgetWorker", which runs every 15 minutes while a network is connected. The job
 * is rescheduled both on system widget updates and on the custom "WORK" broadcast. That broadcast,
 * and each widget deletion, also records an analytics event built from the widget's stored config.
 * When the last widget instance is removed, the job is cancelled and the whole stored config blob
 * is deleted.
 */
package com.newrelic.feature.homescreen.ui.visualization.pinned

import app.analytics.HomeScreenWidgetEntryPoint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.di5.AppComponent
import app.util.KotlinHelpers.getServiceFromContext
import app.parcel.chart.VizConfigStore
import java.time.Duration
import java.util.concurrent.TimeUnit

class PinnedVizImageWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * One widget instance is held per receiver, and glanceAppWidget hands it to the Glance base
     * class for rendering and updates.
     */
    private val widget = PinnedVizImageWidget()
    override val glanceAppWidget: GlanceAppWidget = widget

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so the standard widget actions still reach onUpdate, onDeleted,
        // onEnabled and onDisabled before the custom action is checked.
        super.onReceive(context, intent)
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        // Only the "WORK" action with a real id gets past this check; an intent without the id
        // extra yields -1 and is ignored.
        if (widgetId > 0 && intent.action == "WORK") {
            //insights event
            val config = VizConfigStore.INSTANCE.getWidgetConfig(context, widgetId)
            val analyticsRepository =
                (getServiceFromContext(
                    context.applicationContext,
                    HomeScreenWidgetEntryPoint::class.java
                ) as AppComponent)
                    .createInsightsRepository()
            val visualizationString = config?.visualizationString ?: ""
            // The category carries the visualization string and the label carries the widget id,
            // so widget 42 is labelled "Visualization Widget : 42".
            val eventAction =
                "Visualization Widget : " + visualizationString
            val userId = config?.userId ?: 0L
            val accountId = config?.accountId ?: 0L
            val regionCode = config?.regionCode ?: ""
            analyticsRepository.track(
                context = context,
                action = "Create",
                category = eventAction,
                label = "Visualization Widget : " + widgetId,
                userId = userId,
                accountId = accountId,
                regionCode = regionCode
            )
            // schedule the periodic widget refresh
            if (widgetId >= 0) {
                // CANCEL_AND_REENQUEUE replaces any job already queued under this name. As a
                // result, all pinned widgets share a single job, and its 15-minute schedule
                // restarts from each call.
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        "PinnedVizImageWidgetWorker",
                        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        PeriodicWorkRequestBuilder<PinnedVizImageWidgetWorker>(
                            Duration.ofMinutes(15)
                        )
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .build()
                    )
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Every id enqueues the same unique work name. With several ids, each later call cancels
        // and re-enqueues the earlier one, which still leaves one job.
        appWidgetIds.forEach { widgetId ->
            if (widgetId >= 0) {
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        "PinnedVizImageWidgetWorker",
                        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        PeriodicWorkRequestBuilder<PinnedVizImageWidgetWorker>(
                            Duration.ofMinutes(15)
                        )
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .build()
                    )
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        //insights event for each removed widget
        val analyticsRepository =
            (getServiceFromContext(
                context.applicationContext,
                HomeScreenWidgetEntryPoint::class.java
            ) as AppComponent)
                .createInsightsRepository()
        // Each deleted id is looked up and tracked separately. Its entry is not removed from the
        // stored map here, because only onDisabled clears the blob.
        appWidgetIds.forEach { widgetId ->
            val config = VizConfigStore.INSTANCE.getWidgetConfig(context, widgetId)
            val visualizationString = config?.visualizationString ?: ""
            val eventAction =
                "Visualization Widget : " + visualizationString
            val userId = config?.userId ?: 0L
            val accountId = config?.accountId ?: 0L
            val regionCode = config?.regionCode ?: ""
            analyticsRepository.track(
                context = context,
                action = "Delete",
                category = eventAction,
                label = "Visualization Widget : " + widgetId,
                userId = userId,
                accountId = accountId,
                regionCode = regionCode
            )
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // This cancels the shared refresh job, using the same unique name under which it was
        // scheduled.
        WorkManager.getInstance(context)
            .cancelUniqueWork("PinnedVizImageWidgetWorker")
        //remove the stored widget configs
        context.getSharedPreferences("com.newrelic.feature.homescreen.pinned.viz.config", 0)
            .edit(commit = true) {
                // Removing this one key drops the configs of every widget at once, since they all
                // live in the same JSON map.
                remove("pinnedVizConfig")
            }
    }

    /**
     * Runs when the first instance is added. It enqueues one-time work with REPLACE under the
     * worker's class name, delayed 3650 days and constrained to charging. That worker only returns
     * success.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        //dummy one-time work delayed by ten years
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "com.newrelic.feature.homescreen.ui.visualization.pinned.PinnedVizDummyWidgetWorker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<PinnedVizDummyWidgetWorker>()
                    .setInitialDelay(3650, TimeUnit.DAYS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiresCharging(true)
                            .build()
                    )
                    .build()
            )
    }
}
