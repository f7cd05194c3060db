/*
 * Resets the bridge. It asks the WebView to call window.reinit(), or to reload the page if that
 * function is missing, and stops the flush timer. It then clears the request stack, response
 * buffer and widget id sets under the mutex. Last, it resets the batch counters, the widget maps,
 * the view model's widget data and both state flows.
 */
package com.pribeto.feature.dashboard.details.bridge

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.sync.withLock

suspend fun SummaryNativeBridgeV2.reinit() {
    LogInstrumentation.d("SummaryNativeBridge", "🔄 Reinit triggered - clearing all state")

    val deferred = pendingFlushJob

    // When pendingFlushJob is null, no script is sent, but all local state below is still cleared.
    if (deferred != null) {
        LogInstrumentation.d("SummaryJsBridge", "🔄 Calling window.reinit() on WebView")
        deferred.executeJavaScriptOnMainThread2("javascript:(function() { if (typeof window.reinit === 'function') { console.log('📥 [Android→Web] Calling window.reinit()'); window.reinit(); } else { console.warn('[Android→Web] window.reinit() not found, reloading page'); window.location.reload(); } })()")
    }

    // Stop flush timer
    stopFlushTimer()

    // These collections are cleared under one lock, so appendToResponseBuffer and
    // getDataForWidgets never see them half-cleared.
    mutex.withLock {
        // Clear LIFO request stack
        requestStack.clear()

        // Clear response buffer
        responseBuffer.clear()

        // Clear pending widget tracking
        pendingWidgetIds.clear()
        inFlightWidgetIds.clear()
        acknowledgedWidgetIds.clear()

        // Reset processing flag inside mutex
        isProcessing = false
    }

    // Clear batch tracking
    currentBatchId = null
    stopFlushTimer()
    waitingForAck = false
    remainingCount = 0
    lastFlushTimeMillis = 0L

    // Clear widget states and mappings
    widgetStates.clear()
    widgetIdKeys.clear()
    viewModel.clearWidgetData()
    pageChangeFlow.value = null
    dashboardStateFlow.value = null

    LogInstrumentation.d("SummaryNativeBridge", "All batch state cleared (LIFO stack, response buffer, timers)")
}
