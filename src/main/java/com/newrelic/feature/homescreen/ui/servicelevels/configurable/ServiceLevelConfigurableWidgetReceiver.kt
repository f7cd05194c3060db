/*
 * Backs the configurable service level home-screen widget by supplying its Glance widget,
 * reporting create and delete analytics events, and managing WorkManager jobs. Each widget's
 * settings live in one JSON map in shared preferences, keyed by
 * "configurableServiceLevelConfig|<id>", and give the user, account and region attached to every
 * event. A "WORK" broadcast carrying a positive widget id records a create event and restarts the
 * single 15-minute, network-bound periodic worker. onUpdate enqueues that same unique worker but
 * leaves a running one alone, and onDisabled clears all stored settings and cancels it.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import tracking.AnalyticsTracker
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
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
import dagger.hilt.EntryPoints
import app.analytics.HomeScreenWidgetEntryPoint
import java.time.Duration
import java.util.concurrent.TimeUnit

class ServiceLevelConfigurableWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * The getter builds a fresh widget instance on every access rather than caching one.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = ServiceLevelConfigurableWidget()

    // Tracks a delete event for each widget removed from the home screen
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // The tracker comes from the Hilt entry point on the application context and is created
        // once per callback, then shared by every deleted id.
        val analyticsTracker: AnalyticsTracker =
            EntryPoints.get(
                context.applicationContext, HomeScreenWidgetEntryPoint::class.java
            ).createInsightsRepository()

        appWidgetIds.forEach { appWidgetId ->
            val gson = Gson()
            // The whole config map is reread and reparsed for each id; a missing or empty
            // preference falls back to a default ConfigData instead of parsing.
            val configJson = context.getSharedPreferences(
                "com.newrelic.feature.homescreen.servicelevel.config", Context.MODE_PRIVATE
            ).getString("configurableServiceLevelConfig", null)
            val configData = if (configJson.isNullOrEmpty()) {
                ConfigData()
            } else {
                GsonInstrumentation.fromJson(gson, configJson, ConfigData::class.java)
            }
            // The lookup key is the prefix plus the id, so widget 42 reads
            // "configurableServiceLevelConfig|42"; with no entry the event is tracked with user 0,
            // account 0 and an empty region.
            val state: ServiceLevelWidgetConfigState? =
                configData.configMap["configurableServiceLevelConfig|$appWidgetId"]
            val userId: Long = state?.userId ?: 0L
            val accountId: Long = state?.accountId ?: 0L
            val regionCode: String = state?.regionCode ?: ""

            analyticsTracker.trackEvent(
                context, "Delete", "Service Level Configurable Widget",
                "Service Level Configurable Widget : $appWidgetId",
                userId, accountId, regionCode
            )
        }
    }

    // Removes the stored config and cancels the periodic worker when the last widget instance is removed
    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // Removing this one key drops the settings of every widget at once, and commit writes
        // synchronously, so the preference is gone before the worker is cancelled.
        with(
            context.getSharedPreferences(
                "com.newrelic.feature.homescreen.servicelevel.config", Context.MODE_PRIVATE
            ).edit()
        ) {
            remove("configurableServiceLevelConfig")
            commit()
        }
        WorkManager
            .getInstance(context)
            .cancelUniqueWork("ServiceLevelConfigurableWidgetWorker")
    }

    // Enqueues a placeholder worker delayed by 3650 days that also requires charging
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        // Because the request is unique under "DummyWidgetWorker" with REPLACE, enabling the
        // widget again swaps out any earlier pending request instead of adding a second one.
        val dummyWidgetWorkRequest =
            OneTimeWorkRequestBuilder<DummyWidgetWorker>()
                .setInitialDelay(3650L, TimeUnit.DAYS)
                .setConstraints(
                    Constraints.Builder().apply {
                        setRequiresCharging(true)
                    }.build()
                )
                .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "DummyWidgetWorker",
                ExistingWorkPolicy.REPLACE,
                dummyWidgetWorkRequest
            )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base receiver runs first, so standard widget broadcasts are still dispatched to
        // onUpdate, onDeleted, onEnabled and onDisabled before the custom action is checked.
        super.onReceive(context, intent)

        // The -1 default makes an intent without an id fail the positive check below; id 0 is
        // ignored the same way.
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1
        )
        val action = intent.action

        // Only the custom "WORK" action with a real id is treated as a widget creation; every
        // other broadcast is handled by the base class alone.
        if (appWidgetId > 0 && action == "WORK") {
            val analyticsTracker: AnalyticsTracker =
                EntryPoints.get(
                    context.applicationContext, HomeScreenWidgetEntryPoint::class.java
                ).createInsightsRepository()

            val gson = Gson()
            val configJson = context.getSharedPreferences(
                "com.newrelic.feature.homescreen.servicelevel.config", Context.MODE_PRIVATE
            ).getString("configurableServiceLevelConfig", null)
            val configData = if (configJson.isNullOrEmpty()) {
                ConfigData()
            } else {
                GsonInstrumentation.fromJson(gson, configJson, ConfigData::class.java)
            }
            val state: ServiceLevelWidgetConfigState? =
                configData.configMap["configurableServiceLevelConfig|$appWidgetId"]
            val userId: Long = state?.userId ?: 0L
            val accountId: Long = state?.accountId ?: 0L
            val regionCode: String = state?.regionCode ?: ""

            analyticsTracker.trackEvent(
                context, "Create", "Service Level Configurable Widget",
                "Service Level Configurable Widget : $appWidgetId",
                userId, accountId, regionCode
            )

            if (appWidgetId >= 0) {
                val serviceLevelWidgetOneTimeWorkRequest =
                    PeriodicWorkRequestBuilder<ServiceLevelConfigurableWidgetWorker>(
                        Duration.ofMinutes(15L)
                    )
                        .setConstraints(
                            Constraints.Builder().apply {
                                setRequiredNetworkType(NetworkType.CONNECTED)
                            }.build()
                        )
                        .build()
                // CANCEL_AND_REENQUEUE under the shared unique name means each "WORK" broadcast
                // cancels the running periodic job and starts a new one, restarting its 15-minute
                // period; one job serves all widget instances.
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        "ServiceLevelConfigurableWidgetWorker",
                        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        serviceLevelWidgetOneTimeWorkRequest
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

        // Every non-negative id enqueues under the same unique name with KEEP, so when a job
        // already exists nothing changes; with ids 3 and 7 and no job, id 3 creates it and id 7 is
        // a no-op.
        appWidgetIds.forEach { appWidgetId ->
            if (appWidgetId >= 0) {
                val serviceLevelWidgetOneTimeWorkRequest =
                    PeriodicWorkRequestBuilder<ServiceLevelConfigurableWidgetWorker>(
                        Duration.ofMinutes(15L)
                    )
                        .setConstraints(
                            Constraints.Builder().apply {
                                setRequiredNetworkType(NetworkType.CONNECTED)
                            }.build()
                        )
                        .build()
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(
                        "ServiceLevelConfigurableWidgetWorker",
                        ExistingPeriodicWorkPolicy.KEEP,
                        serviceLevelWidgetOneTimeWorkRequest
                    )
            }
        }
    }
}
