/*
 * Refreshes every pinned synthetic home-screen widget from a background WorkManager job. For each
 * widget, it reads a JSON config map from shared preferences and looks up that widget's entry. If
 * an entry exists, it marks the widget Loading, fetches synthetic data through the DAO from the
 * Hilt entry point, and then writes ShowData or Error. Every state change is saved as JSON in the
 * widget's Glance preferences and followed by a redraw. If an exception escapes the loop, every
 * widget is set to Error and the job is retried until the attempt limit.
 */
package com.newrelic.feature.homescreen.ui.synthetics.pinned

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.internal.Contexts
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl
import com.newrelic.domain.homescreen.synthetic.ConfigData
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState
import com.newrelic.feature.homescreen.ui.synthetics.SyntheticWidgetUiState
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import app.analytics.HomeScreenWidgetEntryPoint
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CancellationException

class PinnedSyntheticWidgetWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        val provider =
            EntryPoints.get(Contexts.getApplication(applicationContext.applicationContext), HomeScreenWidgetEntryPoint::class.java)
        try {
            val glanceManager = GlanceAppWidgetManager(context)
            val widgetGlanceIds = glanceManager.getGlanceIds(PinnedSyntheticWidget::class.java)
            val dataSource = provider.createHomescreenDao()
            widgetGlanceIds.forEach { glanceId ->
                val appWidgetId = glanceManager.getAppWidgetId(glanceId)
                // The config is read and parsed again for each widget. A missing or empty string
                // falls back to a default ConfigData() instead of being passed to Gson.
                val data =
                    context.getSharedPreferences("com.newrelic.feature.homescreen.synthetic.config", Context.MODE_PRIVATE)
                        .getString("pinnedSyntheticConfig", null)
                val configData = data.takeUnless { it.isNullOrEmpty() }
                    ?.let { GsonInstrumentation.fromJson(Gson(), it, ConfigData::class.java) }
                    ?: ConfigData()

                val configState =
                    configData.configMap.get("pinnedSyntheticConfig|$appWidgetId")
                if (configState != null) {
                    // pinned
                    setWidgetState(glanceId, SyntheticWidgetUiState.Loading())
                    getSyntheticDataFor(glanceId, configState, dataSource)
                } else {
                    setWidgetState(glanceId, SyntheticWidgetUiState.Loading())
                }
            }
            return Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so WorkManager can stop the coroutine, instead of the
            // widgets being shown an error.
            if (e is CancellationException) throw e
            // Any other exception escaping the loop, such as unparseable config JSON, puts every widget
            // into Error, not just the one being processed.
            val glanceManager = GlanceAppWidgetManager(context)
            val widgetGlanceIds = glanceManager.getGlanceIds(PinnedSyntheticWidget::class.java)
            widgetGlanceIds.forEach { glanceId ->
                setWidgetState(glanceId, SyntheticWidgetUiState.Error(e.message ?: ""))
            }
            // runAttemptCount is 0 on the first run, so runs with counts 0 to 9 ask for a retry
            // and the run with count 10 reports failure.
            return if (runAttemptCount < 10) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    private suspend fun getSyntheticDataFor(
        glanceId: GlanceId,
        configState: SyntheticWidgetConfigState,
        dataSource: HomeScreenWidgetDao
    ) {
        // The cast throws ClassCastException for any other DAO implementation, and doWork's catch
        // turns that into Error on every widget.
        val result = (dataSource as HomeScreenWidgetDaoImpl).getSyntheticData(
            configState.userId,
            configState.accountName,
            configState.accountId,
            configState.isStaging,
            configState.regionCode,
            configState.syntheticGuids,
            configState.title
        )
        if (result.isFailure) {
            NRLogger.logError(this.TAG, result.exceptionOrNull()!!)
            val error = SyntheticWidgetUiState.Error(
                result.exceptionOrNull()?.message ?: "failed to get data"
            )
            setWidgetState(glanceId, error)
        }

        if (result.isSuccess) {
            setWidgetState(
                glanceId,
                SyntheticWidgetUiState.ShowData(configState, result.getOrThrow())
            )
        }
    }

    private suspend fun setWidgetState(
        glanceId: GlanceId,
        state: SyntheticWidgetUiState,
    ) {
        // Failures here are logged and swallowed, so one widget's failed write never reaches
        // doWork's catch and the loop carries on.
        try {
            updateAppWidgetState(
                context = context,
                definition = PreferencesGlanceStateDefinition,
                glanceId = glanceId
            ) { pref ->
                pref.toMutablePreferences().apply {
                    // The whole UI state is stored as a single JSON string under one preferences
                    // key, replacing the previous value.
                    this[PinnedSyntheticWidget.stateJsonKey] = SyntheticWidgetUiState.adapter.toJson(state)
                }
            }
            // Saving the state alone does not redraw anything; update() asks Glance to recompose
            // this widget with the new preferences.
            PinnedSyntheticWidget().update(context, glanceId)
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
        }
    }
}
