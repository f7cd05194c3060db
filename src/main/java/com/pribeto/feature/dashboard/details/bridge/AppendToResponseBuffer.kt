/*
 * Adds a widget's raw response to the shared buffer at most once, only while that widget is
 * pending and not yet acknowledged, and lowers the remaining count in the same locked step.
 */
package com.pribeto.feature.dashboard.details.bridge

import app.widgets.state.WidgetDataItem
import kotlinx.coroutines.sync.withLock

suspend fun SummaryNativeBridgeV2.appendToResponseBuffer(data: WidgetDataItem) {
    val shouldAppend = mutex.withLock {
        pendingWidgetIds.contains(data.widgetId) &&
            !acknowledgedWidgetIds.contains(data.widgetId)
    }

    if (!shouldAppend) {
        return
    }

    mutex.withLock {
        // The lock was released after the first check, so the conditions are checked again before
        // the buffer is changed.
        if (!pendingWidgetIds.contains(data.widgetId) || acknowledgedWidgetIds.contains(data.widgetId)) return@withLock
        responseBuffer.add(WidgetResponseItem(data.widgetId, data.rawResponse))
        acknowledgedWidgetIds.add(data.widgetId)
        remainingCount = maxOf(0, remainingCount - 1)
    }
}
