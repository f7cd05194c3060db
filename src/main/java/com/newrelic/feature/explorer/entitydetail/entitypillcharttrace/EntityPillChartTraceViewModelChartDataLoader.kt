/*
 * Builds placeholder values from the current group-by selection and default title, and loads chart
 * widgets from the settings store for the config title. It then hands the widgets to
 * applyChartData on the main dispatcher.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import android.util.Log
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.loadChartDataFor(config: EntityPillChartTraceConfig) {
    // A null groupBy, key set or key gives an empty string, so each placeholder still maps to a
    // string.
    val groupByValue = groupBy?.keySet?.key.orEmpty()
    val groupByLabel = groupBy?.getLabel().orEmpty()
    val filterValue = getDefaultTitle()

    val params = mapOf(
        "{{group_by}}" to groupByValue,
        "{{group_by_title}}" to groupByLabel,
        "{{filter}}" to filterValue
    )

    Log.d(TAG, "EntityPillChartTraceViewModel")

    val widgetsList = settingsStore.loadTemplate(config.title, getTitle(), params)

    // Each widget's uniqueId is set to the current millisecond clock, so widgets mapped within one
    // millisecond share a value.
    val data = widgetsList.map {
        it.copy(
            data = it.data,
            uniqueId = System.currentTimeMillis()
        )
    }
    // Only the uiState write switches to the main dispatcher.
    withContext(Dispatchers.Main) {
        applyChartData(ArrayList(data))
    }
}

private const val TAG = "APMService-EntityPillChartTraceViewModel"
