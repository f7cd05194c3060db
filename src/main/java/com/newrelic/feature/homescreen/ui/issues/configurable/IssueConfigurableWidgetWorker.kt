/*
 * Refreshes every placed configurable issue widget as a WorkManager job. For each widget it reads
 * that instance's config from a shared JSON blob and shows Loading. If the instance has a config,
 * it fetches an incident count through the DAO and stores Error or ShowData. Each state is saved
 * as JSON in the widget's Glance preferences and the widget is redrawn. Any other exception in the
 * loop puts all widgets into Error and schedules a retry.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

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
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl
import com.newrelic.domain.homescreen.issue.ConfigData
import com.newrelic.domain.homescreen.issue.IssueWidgetConfigState
import com.newrelic.feature.homescreen.ui.issues.IssueWidgetUiState
import app.di5.AppComponent
import dagger.hilt.android.internal.Contexts
import app.analytics.HomeScreenWidgetEntryPoint
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import kotlinx.coroutines.CancellationException

internal class IssueConfigurableWidgetWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * The count query takes its user, account, staging flag, region and time window from the
     * widget's saved config.
     */
    suspend fun getIncidentCountFor(
        id: GlanceId,
        state: IssueWidgetConfigState,
        dao: HomeScreenWidgetDao,
    ) {
        with(state) {
            (dao as HomeScreenWidgetDaoImpl).getIncidentCount(userId, accountId, isStaging, regionCode, nrqlQueryTime)
        }.onFailure { throwable ->
            NRLogger.logError(TAG, throwable)
            // Falls back to a fixed text when the throwable carries no message.
            setWidgetState(
                id,
                IssueWidgetUiState.Error(throwable.message ?: "failed to get count"),
            )
        }.onSuccess { response ->
            setWidgetState(id, IssueWidgetUiState.ShowData(response))
        }
    }

    /**
     * Errors here are only logged, so one widget failing to save or redraw does not stop the
     * others.
     */
    suspend fun setWidgetState(id: GlanceId, state: IssueWidgetUiState) {
        try {
            updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) { data ->
                data.toMutablePreferences().apply {
                    this[IssueConfigurableWidget.STATE_KEY] =
                        IssueWidgetUiState.adapter.toJson(state)
                }
            }
            // Redraw must follow the write so the widget renders the state just stored.
            IssueConfigurableWidget().update(context, id)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
        }
    }

    override suspend fun doWork(): Result {
        // Throws when no application context is available, before any widget is touched.
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        val graph = dagger.hilt.EntryPoints.get(
            Contexts.getApplication(applicationContext.applicationContext),
            HomeScreenWidgetEntryPoint::class.java,
        )

        return try {
            val glanceAppWidgetManager = GlanceAppWidgetManager(context)
            val ids = glanceAppWidgetManager.getGlanceIds(IssueConfigurableWidget::class.java)
            val dao = (graph as AppComponent).createHomescreenDao()
            ids.forEach { id ->
                val appWidgetId = glanceAppWidgetManager.getAppWidgetId(id)
                // The same blob is reread for each widget; entries differ only by key, e.g.
                // appWidgetId 42 looks up "configurableIssueConfig|42".
                val configJson = context.getSharedPreferences(
                    "com.newrelic.feature.homescreen.incidents.config",
                    Context.MODE_PRIVATE,
                ).getString(
                    "configurableIssueConfig",
                    null,
                )
                // A missing or empty blob yields a default ConfigData, so every lookup then finds
                // no config.
                val prefs = if (!configJson.isNullOrEmpty()) {
                    Gson().fromJson(configJson, ConfigData::class.java)
                } else {
                    ConfigData()
                }
                // Each widget instance stores its config under "<key>|<appWidgetId>"
                val config =
                    prefs.configMap["configurableIssueConfig|$appWidgetId"]
                if (config != null) {
                    setWidgetState(id, IssueWidgetUiState.Loading())
                    getIncidentCountFor(id, config, dao)
                } else {
                    // Without a config the widget stays in Loading until a later run finds one.
                    setWidgetState(id, IssueWidgetUiState.Loading())
                }
            }
            Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so a stopped job ends instead of retrying.
            if (e is CancellationException) throw e
            // Any other exception in the loop puts every widget into Error, with an empty message if the
            // exception has none.
            GlanceAppWidgetManager(context).getGlanceIds(IssueConfigurableWidget::class.java)
                .forEach { id ->
                    setWidgetState(id, IssueWidgetUiState.Error(e.message.orEmpty()))
                }
            // Attempts with runAttemptCount 0 through 9 retry; once it reaches 10 the work fails.
            if (runAttemptCount < 10) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
