/*
 * Refreshes every placed pinned service-level widget in the background. doWork lists the widget's
 * Glance ids and finds each one's config in a JSON map held in shared preferences, keyed by its
 * app-widget id. It then marks the widget Loading and, when a config exists, fetches data through
 * a DAO taken from a Hilt entry point. Each outcome goes through setWidgetState, which writes the
 * UI state as JSON under ServiceLevelPinnedWidget.stateKey before asking the widget to redraw. An
 * exception that escapes the loop sets every widget to Error, and the work is retried while
 * runAttemptCount is below 10.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned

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
import com.newrelic.domain.homescreen.servicelevel.ConfigData
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetConfigState
import com.newrelic.feature.homescreen.ui.servicelevels.ServiceLevelWidgetUiState
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import app.analytics.HomeScreenWidgetEntryPoint
import dagger.hilt.android.internal.Contexts
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CancellationException

class ServiceLevelPinnedWidgetWorker(
    val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    /**
     * Turns the DAO call's outcome into a widget state and returns nothing. A failure is logged
     * and shown as Error, with a fixed fallback text when the error has no message. A success is
     * shown as ShowData.
     */
    private suspend fun getServiceLevelDataFor(
        glanceId: GlanceId,
        serviceLevelConfig: ServiceLevelWidgetConfigState,
        homescreenDao: HomeScreenWidgetDao,
    ) {
        homescreenDao.getServiceLevelData(
            serviceLevelConfig.userId,
            serviceLevelConfig.accountId,
            serviceLevelConfig.isStaging,
            serviceLevelConfig.regionCode,
            serviceLevelConfig.serviceLevelGuid,
        ).onFailure { error ->
            NRLogger.logError(TAG, error)

            setWidgetState(
                glanceId = glanceId,
                serviceLevelWidgetUiState = ServiceLevelWidgetUiState.Error(
                    message = error.message ?: "failed to get data",
                ),
            )
        }.onSuccess { pinnedServiceLevelData ->
            setWidgetState(
                glanceId = glanceId,
                serviceLevelWidgetUiState = ServiceLevelWidgetUiState.ShowData(
                    data = pinnedServiceLevelData,
                ),
            )
        }
    }

    /**
     * Saves the state into this widget's Glance preferences and then redraws it. Exceptions are
     * logged and swallowed here, so a failed write or redraw for one widget does not stop the
     * caller's loop.
     */
    private suspend fun setWidgetState(
        glanceId: GlanceId,
        serviceLevelWidgetUiState: ServiceLevelWidgetUiState,
    ) {
        try {
            updateAppWidgetState(
                context = context,
                definition = PreferencesGlanceStateDefinition,
                glanceId = glanceId,
            ) { prefs ->
                prefs.toMutablePreferences()
                    .apply {
                        set(
                            ServiceLevelPinnedWidget.stateKey,
                            ServiceLevelWidgetUiState.adapter.toJson(serviceLevelWidgetUiState),
                        )
                    }
            }

            // The redraw comes after the preferences update so the widget renders the newly stored
            // JSON.
            ServiceLevelPinnedWidget().update(context, glanceId)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
        }
    }

    override suspend fun doWork(): Result {
        // The work fails at once, without retry, when no application context is available.
        val applicationContext = context.applicationContext ?: return Result.failure()
        // This entry point supplies the factory that builds the DAO used for every widget below.
        val appGraph = EntryPoints.get(
            Contexts.getApplication(applicationContext.applicationContext),
            HomeScreenWidgetEntryPoint::class.java,
        )

        try {
            val glanceManager = GlanceAppWidgetManager(context)
            // Only ServiceLevelPinnedWidget instances are refreshed. With none placed, the loop is
            // skipped and the work succeeds.
            val glanceIds = glanceManager.getGlanceIds(ServiceLevelPinnedWidget::class.java)
            val homeScreenWidgetDao = appGraph.createHomescreenDao()

            glanceIds.forEach { widgetId ->
                val appWidgetId = glanceManager.getAppWidgetId(widgetId)
                val gson = Gson()
                // The whole config map is reread and parsed again for each widget.
                val pinnedConfig = context.getSharedPreferences(
                    "com.newrelic.feature.homescreen.pinned.servicelevels.config",
                    Context.MODE_PRIVATE,
                ).getString(
                    "pinnedServiceLevelConfig",
                    null,
                )
                // Missing or empty stored JSON falls back to ConfigData's defaults instead of
                // being parsed.
                val configData: ConfigData = if (!pinnedConfig.isNullOrEmpty()) {
                    GsonInstrumentation.fromJson(gson, pinnedConfig, ConfigData::class.java)
                } else {
                    ConfigData()
                }
                // Configs are keyed by app-widget id: id 42 looks up
                // "pinnedServiceLevelConfig|42". A widget with no entry gets null.
                val serviceLevelWidgetConfigState: ServiceLevelWidgetConfigState? =
                    configData.configMap["pinnedServiceLevelConfig|$appWidgetId"]

                // Loading is written first. Without a config no fetch follows, so the widget stays
                // in Loading.
                setWidgetState(
                    glanceId = widgetId,
                    serviceLevelWidgetUiState = ServiceLevelWidgetUiState.Loading(),
                )

                if (serviceLevelWidgetConfigState != null) {
                    getServiceLevelDataFor(
                        glanceId = widgetId,
                        serviceLevelConfig = serviceLevelWidgetConfigState,
                        homescreenDao = homeScreenWidgetDao,
                    )
                }
            }
            return Result.success()
        } catch (e: Exception) {
            // Cancellation is rethrown so the worker stops instead of being marked Error and
            // retried.
            if (e is CancellationException) throw e
            // Any other exception escaping the loop marks every pinned widget as Error, not just the one
            // being processed; a null message gives empty text.
            GlanceAppWidgetManager(context)
                .getGlanceIds(ServiceLevelPinnedWidget::class.java)
                .forEach { glanceId: GlanceId ->
                    setWidgetState(
                        glanceId = glanceId,
                        serviceLevelWidgetUiState = ServiceLevelWidgetUiState.Error(
                            message = e.message ?: "",
                        ),
                    )
                }

            // runAttemptCount starts at 0, so runs counted 0 through 9 ask for a retry, and the
            // run counted 10 fails for good.
            return if (runAttemptCount < 10) Result.retry() else Result.failure()
        }
    }
}
