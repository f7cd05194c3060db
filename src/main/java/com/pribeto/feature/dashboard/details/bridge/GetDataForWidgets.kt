/*
 * Parses a batch request from JSON, then under the mutex pushes it onto the request stack and
 * marks its widget ids as in flight. Processing starts at once only when no batch is already
 * running; otherwise the batch stays on the stack until a later processNextBatch call.
 */
package com.pribeto.feature.dashboard.details.bridge

import app.widgets.state.BatchState
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.sync.withLock

suspend fun SummaryNativeBridgeV2.getDataForWidgets(json: String) {
    try {
        val batchRequestType = object : TypeToken<BatchWidgetRequest>() {}.type
        val batchRequest = gson.fromJson<BatchWidgetRequest>(json, batchRequestType)

        val batchId = batchRequest.batchId
        val widgetsToFetch = batchRequest.widgets

        val hasCurrentBatch = mutex.withLock {
            requestStack.add(BatchState(batchId, widgetsToFetch))
            inFlightWidgetIds.addAll(widgetsToFetch.map { it.widgetId })
            // Read inside the same lock as the push, so adding the batch and checking whether one
            // is running happen as one step.
            isProcessing
        }

        if (hasCurrentBatch) {
            LogInstrumentation.d("SummaryNativeBridge", "BATCH_QUEUED | newBatchId=$batchId | currentBatchId=$currentBatchId")
        } else {
            processNextBatch()
        }
    } catch (e: Exception) {
        LogInstrumentation.e("SummaryNativeBridge", "❌ Error processing batch request", e)
    }
}
