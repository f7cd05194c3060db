/*
 * Handles the home-screen lifecycle broadcasts for the pinned synthetic widget: it schedules or
 * cancels background work and logs create and delete analytics events. Per-widget settings are
 * read from one shared-preferences entry, a JSON-encoded ConfigData whose map keys each widget as
 * "pinnedSyntheticConfig|<id>". Each widget shares one unique periodic job named
 * "PinnedSyntheticWidgetWorker", which runs every 15 minutes and only when a network is connected.
 * Creating a widget through a "WORK" broadcast restarts that job, routine updates keep it as it
 * is, and disabling the last widget cancels it and clears the stored settings.
 */
package com.newrelic.feature.homescreen.ui.synthetics.pinned

import app.analytics.HomeScreenWidgetEntryPoint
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
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.domain.homescreen.synthetic.ConfigData
import app.di5.AppComponent
import app.compose.helpers.ComposeHelpers
import app.util.KotlinHelpers as ServiceLocator
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The Glance receiver rebuilds the widget from a new PinnedSyntheticWidget instance each time the
 * property is read.
 */
class PinnedSyntheticWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = PinnedSyntheticWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The one-off request gets an initial delay of 3650 days and runs only while the device is
        // charging, so it will not run for that long. REPLACE means enabling the widget again
        // restarts the delay.
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<PinnedSyntheticsDummyWidgetWorker>()
                .setInitialDelay(10L * 365, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder()
                        .setRequiresCharging(true)
                        .build()).build()
        WorkManager
                .getInstance(context!!)
                .enqueueUniqueWork("PinnedSyntheticsDummyWidgetWorker", ExistingWorkPolicy.REPLACE, workRequest)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // All widgets share this one entry, so removing it wipes every widget's config. That only
        // happens here, once no widget instance is left. commit() writes synchronously before the
        // periodic job is cancelled.
        val sharedPreferences = context!!.getSharedPreferences("com.newrelic.feature.homescreen.synthetic.config", Context.MODE_PRIVATE).edit()
        sharedPreferences.remove("pinnedSyntheticConfig")
        sharedPreferences.commit()
        WorkManager.getInstance(context).cancelUniqueWork("PinnedSyntheticWidgetWorker")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        val analyticsProvider = ServiceLocator.getServiceFromContext(context.applicationContext, HomeScreenWidgetEntryPoint::class.java)
        val analyticsTracker = (analyticsProvider as AppComponent).createInsightsRepository()
        // The preferences are read and parsed again for each deleted id. A missing or empty entry
        // gives a default ConfigData, so lookups return null instead of failing.
        for (item in appWidgetIds) {
            val configState = context
                    .getSharedPreferences("com.newrelic.feature.homescreen.synthetic.config", Context.MODE_PRIVATE)
                    .getString("pinnedSyntheticConfig", null)

            val configData: ConfigData = if (configState == null || configState.isEmpty()) {
                ConfigData()
            } else {
                GsonInstrumentation.fromJson(Gson(), configState, ConfigData::class.java)
            }
            // For example, id 42 looks up "pinnedSyntheticConfig|42".
            val config = configData.configMap["pinnedSyntheticConfig|$item"]

            // A widget without a stored config is still tracked, with ids of 0 and an empty
            // region.
            val userId: Long = config?.userId ?: 0
            val accountId: Long = config?.accountId ?: 0
            val regionCode: String = config?.regionCode ?: ""

            analyticsTracker.trackEvent(context, "Delete",
                    "Synthetic Pinned Widget", ComposeHelpers.appendIntToString(item, "Synthetic Pinned Widget : "), userId, accountId, regionCode)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class first dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the other callbacks. The custom handling below only acts on the "WORK" action.
        super.onReceive(context, intent)
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        // The extra defaults to -1 when it is absent, so only broadcasts with a positive widget id
        // go on.
        if (widgetId > 0) {
            if (intent.action == "WORK") {
                val configState = context
                        .getSharedPreferences("com.newrelic.feature.homescreen.synthetic.config", Context.MODE_PRIVATE)
                        .getString("pinnedSyntheticConfig", null)

                val configData: ConfigData = if (configState == null || configState.isEmpty()) {
                    ConfigData()
                } else {
                    GsonInstrumentation.fromJson(Gson(), configState, ConfigData::class.java)
                }
                val config = configData.configMap["pinnedSyntheticConfig|$widgetId"]

                val analyticsProvider = ServiceLocator.getServiceFromContext(context.applicationContext, HomeScreenWidgetEntryPoint::class.java)
                val analyticsTracker = (analyticsProvider as AppComponent).createInsightsRepository()

                val userId: Long = config?.userId ?: 0
                val accountId: Long = config?.accountId ?: 0
                val regionCode: String = config?.regionCode ?: ""

                analyticsTracker.trackEvent(context, "Create",
                        "Synthetic Pinned Widget", ComposeHelpers.appendIntToString(widgetId, "Synthetic Pinned Widget : "), userId, accountId, regionCode)
                if (widgetId >= 0) {
                    val workManager = WorkManager.getInstance(context)
                    // Fifteen minutes is the shortest interval WorkManager allows for periodic
                    // work.
                    val locationRequest = PeriodicWorkRequestBuilder<PinnedSyntheticWidgetWorker>(Duration.ofMinutes(15))
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build()
                    // CANCEL_AND_REENQUEUE drops any schedule already running under this shared
                    // name and starts a fresh one. A newly created widget therefore restarts the
                    // 15-minute cycle for every widget.
                    workManager.enqueueUniquePeriodicWork("PinnedSyntheticWidgetWorker",
                            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, locationRequest)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // An empty id array enqueues nothing. Negative ids are skipped.
        for (item in appWidgetIds) {
            if (item < 0) continue
            val workManager = WorkManager.getInstance(context)
            val locationRequest = PeriodicWorkRequestBuilder<PinnedSyntheticWidgetWorker>(Duration.ofMinutes(15))
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
            // KEEP leaves an existing job with this name untouched. After the first pass, later
            // ids in the loop and later updates do not reset the schedule.
            workManager.enqueueUniquePeriodicWork("PinnedSyntheticWidgetWorker",
                    ExistingPeriodicWorkPolicy.KEEP, locationRequest)
        }
    }
}
