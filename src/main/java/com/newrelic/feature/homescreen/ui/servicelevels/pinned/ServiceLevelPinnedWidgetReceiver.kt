/*
 * A Glance receiver for the pinned service level widget that ties the widget's lifecycle to
 * WorkManager, shared preferences and analytics. onEnabled enqueues a do-nothing one-time request.
 * The WORK broadcast from PinnedServiceLevelWidgetConfirmationReceiver and each onUpdate
 * re-enqueue one unique periodic ServiceLevelPinnedWidgetWorker job, which runs every 15 minutes
 * on a connected network. The per-widget ConfigData map written by the confirmation receiver is
 * read back here to tag the Create and Delete analytics events, and onDisabled cancels the
 * periodic job and clears the map.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned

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
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.domain.homescreen.servicelevel.ConfigData
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetConfigState
import app.di5.AppComponent
import app.analytics.HomeScreenWidgetEntryPoint
import java.time.Duration
import java.util.concurrent.TimeUnit

class ServiceLevelPinnedWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = ServiceLevelPinnedWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        // Keeps a unique, long-delayed work request enqueued; the worker itself does nothing.
        val oneTimeWorkerBuilder =
            OneTimeWorkRequestBuilder<PinnedServiceLevelDummyWidgetWorker>()
        // 3650 days is roughly ten years, and the request also requires charging, so it stays
        // pending rather than running.
        val oneTimeWorkRequest = oneTimeWorkerBuilder
            .setInitialDelay(3650L, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiresCharging(true).build())
            .build()

        val workManager =
            WorkManager.getInstance(
                context
            )
        with(workManager) {
            // REPLACE swaps out any pending request with this name, so enabling again restarts the
            // delay instead of adding a second request.
            enqueueUniqueWork(
                "PinnedServiceLevelDummyWidgetWorker",
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest
            )
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // The system calls onDisabled when the last instance of this widget is removed; this line
        // cancels the shared periodic job by its unique name.
        WorkManager.getInstance(context).cancelUniqueWork("ServiceLevelPinnedWidgetWorker")

        val sharedPref = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.servicelevels.config",
            Context.MODE_PRIVATE
        )
        // Drops the whole map, for every widget id, with a synchronous write.
        sharedPref.edit(commit = true) {
            remove("pinnedServiceLevelConfig")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so that Glance still handles the standard widget broadcasts; the code
        // after it handles only the custom WORK action.
        super.onReceive(context, intent)

        val appWidgetId: Int =
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

        // A WORK intent for widget 42 goes on; an intent with any other action, or with a missing
        // id (-1), returns here.
        if (appWidgetId <= 0 || intent.action != "WORK") {
            return
        }

        val gson = Gson()
        val sharedPref = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.servicelevels.config",
            Context.MODE_PRIVATE
        )
        val storedConfig = sharedPref.getString(
            "pinnedServiceLevelConfig",
            null
        )
        // Uses the same read pattern as the confirmation receiver; a missing or empty string
        // yields an empty ConfigData.
        val mergedCurrentConfig = if (!storedConfig.isNullOrEmpty()) {
            GsonInstrumentation.fromJson(
                gson,
                storedConfig,
                ConfigData::class.java
            )
        } else {
            ConfigData()
        }

        // A missing entry gives null. Analytics then falls back
        // to 0 ids and an empty region.
        val serviceLevelConfigState =
            mergedCurrentConfig.configMap["pinnedServiceLevelConfig|$appWidgetId"]

        // The Hilt entry point is cast to AppComponent to get the insights repository used for
        // tracking.
        val analyticsTracker = (dagger.hilt.android.EntryPointAccessors.fromApplication(
            context.applicationContext,
            HomeScreenWidgetEntryPoint::class.java
        ) as AppComponent).createInsightsRepository()
        val userId = serviceLevelConfigState?.userId ?: 0L
        val accountId = serviceLevelConfigState?.accountId ?: 0L
        val regionCode = serviceLevelConfigState?.regionCode ?: ""
        // Records a Create event labelled with the widget id, for example Service Level Pinned
        // Widget : 42.
        analyticsTracker.track(
            context,
            "Create",
            "Service Level Pinned Widget",
            "Service Level Pinned Widget : $appWidgetId",
            userId = userId,
            accountId = accountId,
            regionCode = regionCode
        )

        if (appWidgetId >= 0) {
            with(WorkManager.getInstance(context)) {
                val myWorkRequest = PeriodicWorkRequestBuilder<ServiceLevelPinnedWidgetWorker>(
                    Duration.ofMinutes(15)
                ).setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
                // CANCEL_AND_REENQUEUE cancels any existing job with this name and enqueues the
                // new one, so all widgets share one 15-minute job and pinning again restarts its
                // schedule. 15 minutes is WorkManager's minimum periodic interval.
                enqueueUniquePeriodicWork(
                    "ServiceLevelPinnedWidgetWorker",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    myWorkRequest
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

        // Every id enqueues under the same unique name, so a batch of three ids ends with a single
        // job, the last one enqueued.
        for (appWidgetId in appWidgetIds) {
            if (appWidgetId >= 0) {
                with(WorkManager.getInstance(context)) {
                    val myWorkRequest = PeriodicWorkRequestBuilder<ServiceLevelPinnedWidgetWorker>(
                        Duration.ofMinutes(15)
                    ).setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build()
                    val policy = ExistingPeriodicWorkPolicy.REPLACE
                    enqueueUniquePeriodicWork(
                        "ServiceLevelPinnedWidgetWorker",
                        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        myWorkRequest
                    )
                }
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        val analyticsTracker = (dagger.hilt.android.EntryPointAccessors.fromApplication(
            context.applicationContext,
            HomeScreenWidgetEntryPoint::class.java
        ) as AppComponent).createInsightsRepository()
        // Preferences are re-read for each id, and entries are not removed here; only onDisabled
        // clears the map.
        for (appWidgetId in appWidgetIds) {

            val gson = Gson()
            val sharedPref = context.getSharedPreferences(
                "com.newrelic.feature.homescreen.pinned.servicelevels.config",
                Context.MODE_PRIVATE
            )
            val storedConfig = sharedPref.getString(
                "pinnedServiceLevelConfig",
                null
            )
            val mergedCurrentConfig = if (!storedConfig.isNullOrEmpty()) {
                GsonInstrumentation.fromJson(
                    gson,
                    storedConfig,
                    ConfigData::class.java
                )
            } else {
                ConfigData()
            }

            val serviceLevelConfigState =
                mergedCurrentConfig.configMap["pinnedServiceLevelConfig|$appWidgetId"]

            val userId = serviceLevelConfigState?.userId ?: 0L
            val accountId = serviceLevelConfigState?.accountId ?: 0L
            val regionCode = serviceLevelConfigState?.regionCode ?: ""
            // Records a Delete event, with 0 ids and an empty region when the widget has no stored
            // entry, as in the Create path.
            analyticsTracker.track(
                context,
                "Delete",
                "Service Level Pinned Widget",
                "Service Level Pinned Widget : $appWidgetId",
                userId = userId,
                accountId = accountId,
                regionCode = regionCode
            )
        }
    }
}
