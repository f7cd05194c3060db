package com.pribeto.feature.dashboard.details.bridge

import dashboard.DashboardDetailsResult
import kotlinx.coroutines.sync.withLock

/**
 * Resets all batch tracking before resending page data. With currentBatchId null, acknowledgments
 * for old batches are ignored as stale.
 */
suspend fun SummaryNativeBridgeV2.onPageReloaded() {
    stopFlushTimer()

    // Clear all state for a fresh start
    // ⚠️ CRITICAL: Use mutex to prevent race conditions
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

    isActive = false

    val dashboardDetailsResult = viewModel.dashboardState.flow.value

    if (dashboardDetailsResult is DashboardDetailsResult) {
        val json = extractPageData(dashboardDetailsResult.details, viewModel.currentUserId.flow.value)

        val deferred = pendingFlushJob

        // With a pending flush job, the data goes straight to it. Otherwise it goes through
        // pageChangeFlow.
        if (deferred != null) {
            deferred.sendDashboardDetails(json)
        } else {
            // Assigning an interim value first keeps the json assignment from being an equal-value
            // no-op.
            pageChangeFlow.value = ""
            pageChangeFlow.value = json
        }
    }
}
