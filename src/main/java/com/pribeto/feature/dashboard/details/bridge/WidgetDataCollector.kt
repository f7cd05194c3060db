/*
 * Folds a batch of per-widget states into the bridge's shared loading set and response map.
 * Entries are handled in the map's iteration order. A finished state removes the widget from the
 * loading set. Only if a response entry already exists for that widget does it overwrite the data
 * and success flag and pass the result to the response buffer.
 */
package com.pribeto.feature.dashboard.details.bridge

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import widgetdata.WidgetDataError
import widgetdata.WidgetDataLoading
import widgetdata.WidgetDataState
import widgetdata.WidgetDataSuccess

/**
 * Applies widget data state updates: tracks widgets that are still loading and
 * stores finished (successful or failed) responses before appending them to the response buffer.
 */
internal fun SummaryNativeBridgeV2.collectWidgetData(widgetStates: Map<String, WidgetDataState>) {
    for ((widgetId, state) in widgetStates) {
        when (state) {
            is WidgetDataSuccess -> {
                loadingWidgetIds.remove(widgetId)
                val existing = widgetResponses[widgetId]
                // A finished state for a widget with no existing entry is dropped, although the
                // widget still leaves the loading set above.
                if (existing != null) {
                    val updated = existing.copy(data = state.data, isSuccess = true)
                    widgetResponses[widgetId] = updated
                    LogInstrumentation.d("SummaryNativeBridge", "✅ Widget $widgetId data ready")
                    appendToResponseBuffer(updated)
                }
            }
            is WidgetDataError -> {
                loadingWidgetIds.remove(widgetId)
                val existing = widgetResponses[widgetId]
                if (existing != null) {
                    val updated = existing.copy(data = state.data, isSuccess = false)
                    widgetResponses[widgetId] = updated
                    LogInstrumentation.e("SummaryNativeBridge", "❌ Widget $widgetId error: ${state.message}")
                    appendToResponseBuffer(updated)
                }
            }
            is WidgetDataLoading -> {
                // A loading state only marks the widget, and its stored response is left
                // unchanged.
                loadingWidgetIds.add(widgetId)
                LogInstrumentation.d("SummaryNativeBridge", "⏳ Fetching widget $widgetId data...")
            }
            else -> Unit
        }
    }
}
