/*
 * Refreshes every placed configurable service level widget as a WorkManager job. For each Glance
 * id it finds the widget's saved config by app widget id, writes Loading, then fetches the data
 * through the DAO and writes ShowData or Error. Each write goes through setWidgetState, which
 * serialises the state under the same key the widget decodes and then redraws that one instance.
 * An exception escaping the loop marks all instances as Error and schedules a retry.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable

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
import com.newrelic.domain.homescreen.servicelevel.ConfigData
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetConfigState
import com.newrelic.feature.homescreen.ui.servicelevels.ServiceLevelWidgetUiState
import dagger.hilt.android.EntryPointAccessors
import app.di5.AppComponent
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import kotlinx.coroutines.CancellationException

class ServiceLevelConfigurableWidgetWorker(
    val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Without an application context the elvis at the end throws IllegalStateException instead
        // of returning a Result.
        context.applicationContext?.let {
            val appComponent = EntryPointAccessors.fromApplication(it, AppComponent::class.java)

            try {
                val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                val glanceIds =
                    glanceAppWidgetManager.getGlanceIds(ServiceLevelConfigurableWidget::class.java)
                // One DAO instance serves every widget in the loop.
                val dao = appComponent.createHomescreenDao()

                glanceIds.forEach { glanceId ->
                    val widgetId: Int = glanceAppWidgetManager.getAppWidgetId(glanceId)

                    // fetch config
                    val gson = Gson()
                    val sharedPreferences =
                        context.getSharedPreferences(
                            "com.newrelic.feature.homescreen.servicelevel.config",
                            Context.MODE_PRIVATE
                        )
                    val configJson =
                        sharedPreferences.getString("configurableServiceLevelConfig", null)
                    // A missing or empty stored string falls back to a default ConfigData, which
                    // leaves the widget with no config entry.
                    val configData = if (configJson.isNullOrEmpty()) {
                        ConfigData()
                    } else {
                        GsonInstrumentation.fromJson(gson, configJson, ConfigData::class.java)
                    }

                    // Entries are keyed by app widget id; for id 42 the key is
                    // "configurableServiceLevelConfig|42". With no entry the fetch is skipped, so
                    // the widget stays on the Loading just written.
                    val stateForWidget =
                        configData.configMap["configurableServiceLevelConfig|$widgetId"]

                    // Loading is written before the fetch so the widget shows progress while the
                    // network call runs.
                    setWidgetState(
                        glanceId = glanceId,
                        ServiceLevelWidgetUiState.Loading(),
                    )
                    // fetch data
                    stateForWidget?.let {
                        getServiceLevelDataFor(
                            glanceId = glanceId,
                            config = it,
                            source = dao
                        )
                    }


                }

            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation from being turned into an Error state
                // and a retry.
                if (e is CancellationException) throw e
                // update the state of every widget to error
                val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                val glanceIds =
                    glanceAppWidgetManager.getGlanceIds(ServiceLevelConfigurableWidget::class.java)
                glanceIds.forEach {
                    setWidgetState(
                        glanceId = it,
                        ServiceLevelWidgetUiState.Error(e.message ?: ""),
                    )
                }

                // runAttemptCount starts at 0, so runs 0 to 9 ask for a retry and the eleventh run
                // reports failure.
                return if (runAttemptCount < 10) Result.retry() else Result.failure()
            }

            return Result.success()
        } ?: throw IllegalStateException()
    }

    /**
     * The DAO is cast to its concrete class; any other implementation throws ClassCastException,
     * which the catch in doWork turns into Error for every widget.
     */
    private suspend fun getServiceLevelDataFor(
        glanceId: GlanceId,
        config: ServiceLevelWidgetConfigState,
        source: HomeScreenWidgetDao
    ) {
        val result = (source as HomeScreenWidgetDaoImpl).getServiceLevelData(
            config.userId,
            config.accountId,
            config.isStaging,
            config.regionCode,
            config.serviceLevelGuid,
        )

        // A failed Result is logged and shown on that widget only, so the job still ends in
        // success and is not retried.
        result.onFailure { e ->
            NRLogger.logError(TAG, e)
            setWidgetState(
                glanceId = glanceId,
                state = ServiceLevelWidgetUiState.Error(
                    e.message ?: "failed to get data"
                ),
            )
        }

        result.onSuccess { data ->
            setWidgetState(
                glanceId = glanceId,
                state = ServiceLevelWidgetUiState.ShowData(data),
            )
        }
    }

    /**
     * Writes the state, then redraws. A failed write is logged and skips the redraw. Neither error
     * reaches doWork, so it never causes a retry.
     */
    private suspend fun setWidgetState(
        glanceId: GlanceId,
        state: ServiceLevelWidgetUiState
    ) {
        try {
            updateAppWidgetState(
                context = context,
                definition = PreferencesGlanceStateDefinition,
                glanceId = glanceId,
            ) { prefs ->
                prefs.toMutablePreferences().also {
                    it[ServiceLevelConfigurableWidget.stateKey] =
                        ServiceLevelWidgetUiState.adapter.toJson(
                            state
                        )
                }
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return
        }

        try {
            // A fresh widget instance is enough here; update re-runs composition for this id,
            // which then reads the state just written.
            ServiceLevelConfigurableWidget().update(
                context = context,
                id = glanceId,
            )
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
        }
    }

}
