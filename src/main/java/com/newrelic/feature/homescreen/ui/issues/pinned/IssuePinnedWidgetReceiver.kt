/*
 * Handles system widget broadcasts for the pinned issue widget by logging analytics events and
 * managing WorkManager jobs. Per-widget settings live in one shared-preferences entry,
 * pinnedIssueConfig, as a Gson-serialized ConfigData whose configMap is keyed by
 * "pinnedIssueConfig|<widgetId>". Both the Create and Delete events read user, account and region
 * from there. All widgets share one periodic job named IssuePinnedWidgetWorker, which onUpdate and
 * the WORK action schedule and onDisabled cancels together with the stored config.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.di5.AppComponent
import app.util.KotlinHelpers
import com.google.gson.Gson
import com.newrelic.domain.homescreen.issue.ConfigData
import app.analytics.HomeScreenWidgetEntryPoint
import java.time.Duration
import java.util.concurrent.TimeUnit

class IssuePinnedWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * Glance uses this instance to render and update the widgets whose broadcasts reach this
     * receiver.
     */
    override val glanceAppWidget = PinnedIssueWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // The repository is built once per call and reused for every deleted id.
        val insightsRepository = (KotlinHelpers.getServiceFromContext(
            context.applicationContext, HomeScreenWidgetEntryPoint::class.java
        ) as AppComponent).createInsightsRepository()
        // The stored config is reread and decoded for each removed id. An absent or empty string
        // yields a default ConfigData instead of going through Gson.
        appWidgetIds.forEach {
            val prefs =
                context.getSharedPreferences("com.newrelic.feature.homescreen.pinned.issues.config",
                    0)
            val gson = Gson()
            val json: String? = prefs.getString("pinnedIssueConfig", null)
            val issueConfigs = if (json.isNullOrEmpty()) {
                ConfigData()
            } else {
                gson.fromJson(
                    json, ConfigData::class.java
                )
            }
            // For widget id 42 the key is pinnedIssueConfig|42. A missing entry gives null, and
            // the event is still sent with user and account 0 and an empty region.
            val config = issueConfigs.configMap["pinnedIssueConfig|$it"]
            val userId = config?.userId ?: 0
            val accountId = config?.accountId ?: 0
            val region = config?.regionCode ?: ""
            insightsRepository.trackEvent(
                context, "Delete",
                "Issue Count Pinned Widget", "Issue Count Pinned Widget : $it", userId,
                accountId, region
            )
        }
    }

    /**
     * Runs when the last instance is removed. It cancels the shared periodic job and deletes the
     * whole config entry, which holds the settings for every widget id. commit writes
     * synchronously, so the removal is stored before this returns.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        WorkManager.getInstance(context!!).cancelUniqueWork("IssuePinnedWidgetWorker")
        val sharedPref = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.issues.config",
            Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            remove("pinnedIssueConfig")
            commit()
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The initial delay is 10 * 365 = 3650 days, and the job also requires the device to be
        // charging before it could run.
        val ten_year_worker = OneTimeWorkRequest.Builder(PinnedIssueDummyWidgetWorker::class.java)
            .setInitialDelay(10 * 365, TimeUnit.DAYS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiresCharging(true)
                    .build()
            )
            .build()

        // REPLACE means that each later onEnabled swaps in a fresh request, restarting the
        // 3650-day delay.
        WorkManager.getInstance(context!!).enqueueUniqueWork("PinnedIssueDummyWidgetWorker",
            ExistingWorkPolicy.REPLACE,
            ten_year_worker)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A missing extra gives -1. Only broadcasts with the custom WORK action and a positive
        // widget id reach the code below, and super.onReceive still dispatches the standard widget
        // actions first.
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        if (id > 0 && intent.action == "WORK") {

            val prefs =
                context.getSharedPreferences("com.newrelic.feature.homescreen.pinned.issues.config",
                    0)
            val gson = Gson()
            val json: String? = prefs.getString("pinnedIssueConfig", null)
            val issueConfigs = if (json.isNullOrEmpty()) {
                ConfigData()
            } else {
                gson.fromJson(
                    json, ConfigData::class.java
                )
            }
            val config = issueConfigs.configMap["pinnedIssueConfig|${id}"]

            val insightsRepository = (KotlinHelpers.getServiceFromContext(
                context.applicationContext, HomeScreenWidgetEntryPoint::class.java
            ) as AppComponent).createInsightsRepository()
            // This logs a Create event using the same config lookup and the same 0 and
            // empty-region fallbacks as onDeleted.
            insightsRepository.trackEvent(
                context,
                "Create",
                "Issue Count Pinned Widget",
                "Issue Count Pinned Widget : $id",
                config?.userId ?: 0, config?.accountId ?: 0, config?.regionCode ?: ""
            )

            if (id >= 0) {
                // The job repeats every 15 minutes, the WorkManager minimum, and runs only when a
                // network connection is available.
                val workerRequest =
                    PeriodicWorkRequest.Builder(IssuePinnedWidgetWorker::class.java,
                        Duration.ofMinutes(15))

                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                // CANCEL_AND_REENQUEUE replaces any job with this name, so there is one periodic
                // job for all widgets rather than one per id.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "IssuePinnedWidgetWorker",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workerRequest
                )
            }

        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Every id enqueues under the same unique name. With ids 3, 7 and 9 the job is cancelled
        // and re-enqueued three times, and one periodic job remains.
        appWidgetIds.forEach { id ->
            if (id >= 0) {
                val workerRequest =
                    PeriodicWorkRequest.Builder(IssuePinnedWidgetWorker::class.java,
                        Duration.ofMinutes(15))
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "IssuePinnedWidgetWorker",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workerRequest
                )
            }
        }
    }

}
