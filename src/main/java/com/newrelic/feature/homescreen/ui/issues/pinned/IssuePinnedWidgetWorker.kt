/*
 * Background work that refreshes every placed pinned issue widget. For each widget it reads that
 * widget's saved query config from shared preferences, marks the widget as loading, fetches the
 * incident count through the home-screen DAO, and writes the result as serialized UI state into
 * the widget's Glance preferences before asking it to redraw. If an exception escapes the loop,
 * every widget is switched to an error state and the work is retried.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl
import com.newrelic.domain.homescreen.issue.ConfigData
import com.newrelic.domain.homescreen.issue.IssueWidgetConfigState
import com.newrelic.feature.homescreen.ui.issues.IssueWidgetUiState
import app.di5.AppComponent
import dagger.hilt.android.internal.Contexts
import app.analytics.HomeScreenWidgetEntryPoint
import dagger.hilt.EntryPoints
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao

class IssuePinnedWidgetWorker(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * On success the fetched data is shown; on failure the error is logged and the widget shows a
     * fixed error message instead of the raw exception text.
     */
    suspend fun getIncidentCountFor(
        glanceId: GlanceId,
        state: IssueWidgetConfigState,
        homescreenDao: HomeScreenWidgetDao,
    ) {
        (homescreenDao as HomeScreenWidgetDaoImpl)
            .getIncidentCount(
                userId = state.userId,
                accountId = state.accountId,
                isStagingEnvironment = state.isStaging,
                regionCode = state.regionCode,
                nrTimeNrqlString = state.nrqlQueryTime,
            ).onSuccess { data ->
                setWidgetState(glanceId, IssueWidgetUiState.ShowData(data))
            }
            .onFailure {
                NRLogger.logError(TAG, it)
                setWidgetState(glanceId, IssueWidgetUiState.Error("Failed to get issue count"))
            }
    }

    suspend fun setWidgetState(
        glanceId: GlanceId,
        newState: IssueWidgetUiState,
    ) {
        // Exceptions are logged and swallowed, so one widget that fails to update does not abort
        // the loop in doWork for the others.
        try {
            updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                prefs.toMutablePreferences().apply {
                    // The state is stored as JSON under PinnedIssueWidget.stateKey, and the widget
                    // reads it back from there when it renders.
                    this[PinnedIssueWidget.stateKey] = IssueWidgetUiState.adapter.toJson(newState)
                }
            }
            // Calling update after the preferences are written makes the widget redraw with the
            // new state.
            PinnedIssueWidget().update(context, glanceId)
        } catch (ex: Exception) {
            NRLogger.logError(TAG, ex)
        }
    }

    override suspend fun doWork(): Result {
        // Without an application context the DAO cannot be resolved, so the work fails at once and
        // is not retried.
        val appContext = context.applicationContext ?: return Result.failure()
        val appGraphProvider = Contexts.getApplication(appContext.applicationContext)
        val apiKeySource = EntryPoints.get(appGraphProvider, HomeScreenWidgetEntryPoint::class.java)

        return try {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = manager.getGlanceIds(PinnedIssueWidget::class.java)

            // One DAO instance is shared by every widget in this run.
            val homescreenDao = (apiKeySource as AppComponent).createHomescreenDao()

            for (glanceId in glanceIds) {
                val appWidgetId = manager.getAppWidgetId(glanceId)
                val gson = Gson()
                val sharedPref = context.getSharedPreferences(
                    "com.newrelic.feature.homescreen.pinned.issues.config",
                    Context.MODE_PRIVATE,
                )
                // A missing or empty JSON string gives an empty ConfigData, so the lookup below
                // finds nothing.
                val json = sharedPref.getString("pinnedIssueConfig", null)
                val config: ConfigData =
                    if (json.isNullOrEmpty()) ConfigData() else GsonInstrumentation.fromJson(gson, json, ConfigData::class.java)
                val configState: IssueWidgetConfigState? =
                    config.configMap["pinnedIssueConfig|$appWidgetId"]

                // Loading is set before the fetch. A widget with no stored config stays in the
                // loading state.
                setWidgetState(glanceId, IssueWidgetUiState.Loading())
                if (configState != null) {
                    getIncidentCountFor(glanceId, configState, homescreenDao)
                }
            }

            Result.success()
        } catch (ex: Exception) {
            val manager = GlanceAppWidgetManager(context)
            for (glanceId in manager.getGlanceIds(PinnedIssueWidget::class.java)) {
                setWidgetState(
                    glanceId,
                    IssueWidgetUiState.Error(
                        message = ex.message ?: "",
                    ),
                )
            }
            // runAttemptCount counts earlier attempts. At 9 the work retries again, and at 10 it
            // gives up with failure.
            if (runAttemptCount < 10) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
