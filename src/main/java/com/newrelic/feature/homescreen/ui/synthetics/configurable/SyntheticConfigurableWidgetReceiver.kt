/*
 * Ties the configurable synthetic widget to the app-widget lifecycle. It supplies the Glance
 * widget and schedules a network-bound refresh worker every 15 minutes. It records create and
 * delete analytics using the user, account and region read from the stored config. When the last
 * widget is removed, it clears that config and cancels the refresh. All config sits in one JSON
 * ConfigData in shared preferences, with entries keyed "configurableSyntheticConfig|" plus the
 * widget id. All instances share a single unique periodic work name, so one schedule serves every
 * widget.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.di5.AppComponent
import app.util.KotlinHelpers
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.domain.homescreen.synthetic.ConfigData
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState
import tracking.AnalyticsTracker
import app.analytics.HomeScreenWidgetEntryPoint
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The widget getter builds a new SyntheticConfigurableWidget on each access.
 */
class SyntheticConfigurableWidgetReceiver : GlanceAppWidgetReceiver() {
    // Let the receiver know about your AppWidget
    override val glanceAppWidget: GlanceAppWidget
        get() = SyntheticConfigurableWidget()


    /**
     * Runs when the first instance is placed. It enqueues the no-op worker with a ten-year delay
     * that also requires charging, and REPLACE swaps out any earlier request under the same name.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Dummy work scheduled far in the future, only while charging
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<DummyWidgetWorker>()
                .setInitialDelay(3650, TimeUnit.DAYS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresCharging(true)
                        .build()
                )
                .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "DummyWidgetWorker",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Removing this one key drops the stored config of every widget instance at once.
        val userDetailSharedPref: SharedPreferences = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.synthetic.config",
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor = userDetailSharedPref.edit()
        editor.remove("configurableSyntheticConfig")
        // commit writes synchronously, so the config is gone before the shared refresh work is
        // cancelled.
        editor.commit()
        WorkManager.getInstance(context)
            .cancelUniqueWork("SyntheticConfigurableWidgetWorker")
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Every valid id enqueues under the same name with KEEP. For ids [3, 7], the first call
        // creates the schedule and the second leaves it untouched, and later updates do not
        // restart the 15-minute period either.
        for (widgetId in appWidgetIds) {
            if (widgetId >= 0) {
                val workManager: WorkManager = WorkManager.getInstance(context)
                val workRequest: PeriodicWorkRequest =
                    PeriodicWorkRequestBuilder<SyntheticConfigurableWidgetWorker>(
                        Duration.ofMinutes(15)
                    )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()

                workManager.enqueueUniquePeriodicWork(
                    "SyntheticConfigurableWidgetWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
            }
        }
    }


    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Widget onDelete
        // ANALYTICS
        val analyticsProvider : AnalyticsTracker = (KotlinHelpers.getServiceFromContext(context.applicationContext,
            HomeScreenWidgetEntryPoint::class.java) as AppComponent).createInsightsRepository()

        // The preferences are re-read and re-parsed for every deleted id, so each event sees the
        // stored JSON as it is at that moment.
        for (ids in appWidgetIds) {
            val gson = Gson()
            val sharedPreferences =
                context.getSharedPreferences("com.newrelic.feature.homescreen.synthetic.config", Context.MODE_PRIVATE)
            val configJson =
                sharedPreferences.getString("configurableSyntheticConfig", null)

            // A missing or empty JSON string yields an empty ConfigData, so the lookup below
            // returns null instead of throwing.
            val configData = if (configJson.isNullOrEmpty()) {
                ConfigData()
            } else {
                GsonInstrumentation.fromJson(gson, configJson, ConfigData::class.java)
            }

            // For widget id 42 the key is "configurableSyntheticConfig|42".
            val finalData: SyntheticWidgetConfigState? =
                configData.configMap["configurableSyntheticConfig|" + ids]

            // Without a stored config the event is still sent, with user and account 0 and an
            // empty region.
            val userId = finalData?.userId ?: 0L
            val accId = finalData?.accountId ?: 0L
            val region = finalData?.regionCode?: ""
            analyticsProvider.trackEvent(
                context,
                "Delete",
                "Synthetic Configurable Widget",
                "Synthetic Configurable Widget : $ids",userId = userId, accountId = accId, region = region)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass handles the standard widget broadcasts first, which route into the
        // lifecycle methods above.
        super.onReceive(context, intent)
        // A missing id extra becomes -1, which the check below rejects.
        val widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1
        )
        // Only custom "WORK" broadcasts that carry a positive widget id log a "Create" event and
        // reschedule the refresh.
        if (widgetId > 0 && intent.action == "WORK") {
            val gson = Gson()
            val sharedPreferences =
                context.getSharedPreferences("com.newrelic.feature.homescreen.synthetic.config", Context.MODE_PRIVATE)
            val configJson =
                sharedPreferences.getString("configurableSyntheticConfig", null)

            val configData = if (configJson.isNullOrEmpty()) {
                ConfigData()
            } else {
                GsonInstrumentation.fromJson(gson, configJson, ConfigData::class.java)
            }

            val finalData: SyntheticWidgetConfigState? =
                configData.configMap["configurableSyntheticConfig|" + widgetId]

            val analyticsProvider : AnalyticsTracker = (KotlinHelpers.getServiceFromContext(context.applicationContext,
                HomeScreenWidgetEntryPoint::class.java) as AppComponent).createInsightsRepository()

            val userId = finalData?.userId ?: 0L
            val accId = finalData?.accountId ?: 0L
            val region = finalData?.regionCode?: ""
            analyticsProvider.trackEvent(context, "Create","Synthetic Configurable Widget",
                "Synthetic Configurable Widget : $widgetId",userId = userId, accountId = accId, region = region)

            if (widgetId >= 0) {
                val workManager = WorkManager.getInstance(context)
                val workRequest: PeriodicWorkRequest =
                    PeriodicWorkRequestBuilder<SyntheticConfigurableWidgetWorker>(
                        Duration.ofMinutes(15)
                    )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()

                // Unlike KEEP in onUpdate, CANCEL_AND_REENQUEUE drops the existing shared schedule
                // and starts a new one, so the 15-minute period restarts from this broadcast.
                workManager.enqueueUniquePeriodicWork(
                    "SyntheticConfigurableWidgetWorker",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workRequest
                )
            }
        }
    }
}
