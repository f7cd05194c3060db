/*
 * Refreshes every placed synthetic configurable home-screen widget in a background job. For each
 * widget it reads that widget's config from a JSON blob in shared preferences, shows Loading, and
 * if a config exists asks the DAO for data, then shows either ShowData or Error. Each state is
 * stored as JSON under one key in the widget's Glance preferences, and then the widget is redrawn.
 * If the loop throws, every widget is set to Error and the job is retried until the attempt limit.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.domain.homescreen.synthetic.ConfigData
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState
import com.newrelic.feature.homescreen.ui.synthetics.SyntheticWidgetUiState
import dagger.hilt.android.EntryPointAccessors
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import app.analytics.HomeScreenWidgetEntryPoint
import kotlinx.coroutines.CancellationException

class SyntheticConfigurableWidgetWorker(
    val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    /**
     * Exactly one of the two handlers runs on the returned result. A failure is logged and shown
     * with its message, or with a fixed text when the message is null.
     */
    private suspend fun getSyntheticDataFor(
        glanceId: GlanceId,
        configState: SyntheticWidgetConfigState,
        homescreenDao: HomeScreenWidgetDao
    ) {
        homescreenDao.getSyntheticData(
            configState.userId,
            configState.accountName,
            configState.accountId,
            configState.isStaging,
            configState.regionCode,
            configState.syntheticGuids,
            configState.title
        ).onFailure {
            NRLogger.logError(TAG, it)
            setWidgetState(
                glanceId, SyntheticWidgetUiState.Error(it.message ?: "failed to get data")
            )
        }.onSuccess { data ->
            setWidgetState(glanceId, SyntheticWidgetUiState.ShowData(configState, data))
        }
    }

    /**
     * Errors while storing or redrawing are logged and swallowed, so one failing widget does not
     * stop the loop in doWork or reach its catch block.
     */
    private suspend fun setWidgetState(glanceId: GlanceId, newState: SyntheticWidgetUiState) = try {
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
            prefs.toMutablePreferences().apply {
                // The existing preferences are copied and only this key is replaced, so any other
                // stored values survive the update.
                this[SyntheticConfigurableWidget.stateJsonKey] =
                    SyntheticWidgetUiState.adapter.toJson(newState)
            }
        }
        // Storing the state does not redraw the widget by itself; this update call makes it render
        // the new state.
        SyntheticConfigurableWidget().update(context, glanceId)
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
    }

    override suspend fun doWork(): Result {
        // A null application context throws before the try, so it leaves doWork without reaching
        // the error handling below.
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext ?: throw IllegalStateException(),
            HomeScreenWidgetEntryPoint::class.java
        )
        return try {
            val widgetManager = GlanceAppWidgetManager(context)
            val glanceIds = widgetManager.getGlanceIds(SyntheticConfigurableWidget::class.java)
            val homescreenDao = entryPoint.createHomescreenDao()
            glanceIds.forEach { glanceId ->
                val widgetId = widgetManager.getAppWidgetId(glanceId)
                val gson = Gson()
                // The config is reread for each widget. An absent or empty string gives an empty
                // ConfigData, so no widget counts as configured.
                val configData = context.getSharedPreferences(
                    "com.newrelic.feature.homescreen.synthetic.config", 0
                ).let { prefs ->
                    prefs.getString("configurableSyntheticConfig", null).let { data ->
                        if (data.isNullOrEmpty()) {
                            ConfigData()
                        } else {
                            gson.fromJson(data, ConfigData::class.java)
                        }
                    }
                }
                // For example, widget id 42 is looked up as "configurableSyntheticConfig|42". With
                // no entry, the widget stays in Loading.
                val config = configData.configMap["configurableSyntheticConfig|$widgetId"]

                // set loading state
                setWidgetState(glanceId, SyntheticWidgetUiState.Loading())

                // load synthetic data for a configured widget
                if (config != null) {
                    getSyntheticDataFor(
                        glanceId = glanceId,
                        configState = config,
                        homescreenDao = homescreenDao
                    )
                }
            }
            Result.success()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure in the loop, including reading widget ids, marks every widget as Error.
            // A null message shows as an empty string.
            val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(
                SyntheticConfigurableWidget::class.java
            )
            glanceIds.forEach {
                setWidgetState(it, SyntheticWidgetUiState.Error(e.message.orEmpty()))
            }
            // runAttemptCount starts at 0, so runs 0 through 9 retry, and the run with count 10
            // fails for good.
            if (runAttemptCount < 10) Result.retry() else Result.failure()
        }
    }
}
