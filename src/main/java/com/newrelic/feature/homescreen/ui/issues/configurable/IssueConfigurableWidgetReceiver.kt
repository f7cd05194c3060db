/*
 * Connects the configurable issue-count home-screen widget to analytics and to WorkManager.
 * Settings for all instances live in one Gson-encoded ConfigData string in shared preferences.
 * Each instance's entry is keyed by "configurableIssueConfig|" plus its widget id. Updates and
 * "WORK" broadcasts schedule one shared, uniquely named periodic worker. Removing the last
 * instance clears the stored settings and cancels that worker.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.newrelic.domain.homescreen.issue.ConfigData
import com.newrelic.domain.homescreen.issue.IssueWidgetConfigState
import app.analytics.HomeScreenWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.util.concurrent.TimeUnit

class IssueConfigurableWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * A new widget object is returned on each access.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = IssueConfigurableWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // The tracker is fetched once per call and then used for every deleted id.
        val analyticsTracker = EntryPointAccessors.fromApplication(context.applicationContext, HomeScreenWidgetEntryPoint::class.java)
            .createInsightsRepository()
        for (appWidgetId in appWidgetIds) {
            val gson = Gson()
            val sharedPrefs = context.getSharedPreferences("com.newrelic.feature.homescreen.incidents.config", Context.MODE_PRIVATE)
            val incidentsConfig = sharedPrefs.getString("configurableIssueConfig", null)
            // A missing or empty string gives an empty ConfigData, so the lookup below returns
            // null.
            val configDataObj: ConfigData = if (!incidentsConfig.isNullOrEmpty()) {
                gson.fromJson(incidentsConfig, ConfigData::class.java)
            } else {
                ConfigData()
            }

            // Example: widget id 42 looks up "configurableIssueConfig|42".
            val widgetConfig: IssueWidgetConfigState? = configDataObj.configMap["configurableIssueConfig|$appWidgetId"]

            // Without a stored entry, the tracker gets 0L, 0L and "" for these three values.
            val account = widgetConfig?.userId ?: 0L
            var id = widgetConfig?.accountId ?: 0L
            val region = widgetConfig?.regionCode ?: ""

            // One "Delete" event is sent for each removed widget id.
            analyticsTracker.trackEvent(context, "Delete", "Issue Count Configurable Widget", "Issue Count Configurable Widget : $appWidgetId", account, id, region)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val sharedPrefs = context.getSharedPreferences("com.newrelic.feature.homescreen.incidents.config", Context.MODE_PRIVATE)
        val sharedPrefsEditor = sharedPrefs.edit()
        // The whole string is removed, not one widget's entry, because this runs when no instances
        // remain. commit() writes it before the worker is cancelled.
        sharedPrefsEditor.remove("configurableIssueConfig")
        sharedPrefsEditor.commit()
        // Cancels the periodic worker that every instance shares.
        WorkManager.getInstance(context).cancelUniqueWork("IssueConfigurableWidgetWorker")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Placeholder work request that only runs after ten years and while charging
        val workRequest =
            OneTimeWorkRequest.Builder(DummyWidgetWorker::class.java)
                .setInitialDelay(3650, TimeUnit.DAYS)
                .setConstraints(
                    Constraints.Builder().setRequiresCharging(true).build(),
                )
                .build()
        // REPLACE drops any earlier request under this name, so each enable starts the delay
        // again.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "DummyWidgetWorker",
            ExistingWorkPolicy.REPLACE,
            workRequest,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A missing extra gives -1, which fails the check below.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        // Only "WORK" broadcasts with a positive widget id get here; super has already handled
        // every intent.
        if (appWidgetId > 0 && intent.action == "WORK") {
            val gson = Gson()
            val sharedPrefs = context.getSharedPreferences("com.newrelic.feature.homescreen.incidents.config", Context.MODE_PRIVATE)
            val incidentsConfig = sharedPrefs.getString("configurableIssueConfig", null)
            val configDataObj: ConfigData = if (!incidentsConfig.isNullOrEmpty()) {
                gson.fromJson(incidentsConfig, ConfigData::class.java)
            } else {
                ConfigData()
            }

            val widgetConfig: IssueWidgetConfigState? = configDataObj.configMap["configurableIssueConfig|$appWidgetId"]

            val analyticsTracker = EntryPointAccessors.fromApplication(context.applicationContext, HomeScreenWidgetEntryPoint::class.java)
                .createInsightsRepository()
            val account = widgetConfig?.userId ?: 0L
            val id = widgetConfig?.accountId ?: 0L
            val region = widgetConfig?.regionCode ?: ""

            // Sends a "Create" event with the same fields and defaults as the delete path.
            analyticsTracker.trackEvent(context, "Create", "Issue Count Configurable Widget", "Issue Count Configurable Widget : $appWidgetId", account, id, region)
            if (appWidgetId >= 0) {
                val workManager = WorkManager.getInstance(context)
                val workRequest =
                    PeriodicWorkRequest.Builder(IssueConfigurableWidgetWorker::class.java, Duration.ofMinutes(15))
                        .setConstraints(
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                        )
                        .build()
                // CANCEL_AND_REENQUEUE replaces any running schedule, so the 15-minute period,
                // WorkManager's minimum, restarts from this request.
                workManager.enqueueUniquePeriodicWork(
                    "IssueConfigurableWidgetWorker",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workRequest,
                )
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Every id enqueues under the same unique name, and KEEP leaves an existing schedule
        // alone. Example: ids [3, 7] produce one worker, and later updates do not reset its
        // timing.
        for (id in appWidgetIds) {
            if (id >= 0) {
                val workManager = WorkManager.getInstance(context)
                val workRequest =
                    PeriodicWorkRequest.Builder(IssueConfigurableWidgetWorker::class.java, Duration.ofMinutes(15))
                        .setConstraints(
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                        )
                        .build()
                workManager.enqueueUniquePeriodicWork(
                    "IssueConfigurableWidgetWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest,
                )
            }
        }
    }
}
