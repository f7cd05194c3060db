package com.pribeto.feature.dashboard.details.bridge

import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.sync.withLock

/**
 * Handles a batch acknowledgment. Flushing resumes if widgets remain; otherwise the batch ends and
 * the next queued one starts.
 */
suspend fun SummaryNativeBridgeV2.onWidgetsRendered(json: String) {
    try {
        val acknowledgmentType = object : TypeToken<BatchAcknowledgment>() {}.type
        val acknowledgment = gson.fromJson<BatchAcknowledgment>(json, acknowledgmentType)
        val batchId = acknowledgment.batchId

        // Validate acknowledgment against current batch
        // Ignore stale acknowledgments (e.g., after page reload)
        if (currentBatchId != batchId) {
            LogInstrumentation.w("SummaryNativeBridge", "ACK_STALE | ackBatchId=$batchId | currentBatchId=$currentBatchId")
            return
        }

        // Clear waiting flag
        waitingForAck = false
        LogInstrumentation.d("SummaryNativeBridge", "ACK_PROCESSED | batchId=$batchId")

        // Check if there are more widgets to send
        if (isProcessing && remainingCount > 0) {
            // If isProcessing is false while remainingCount is above zero, neither branch runs and
            // the ack only clears waitingForAck.
            LogInstrumentation.d("SummaryNativeBridge", "ACK_RESTART_TIMER | batchId=$batchId | remaining=$remainingCount")
            startFlushTimer()
            return
        }

        // Check if batch is complete
        if (remainingCount == 0) {
            // Completion clears isProcessing and currentBatchId before the stack is checked, so
            // processNextBatch starts from an idle state.
            LogInstrumentation.d("SummaryNativeBridge", "ACK_COMPLETE | batchId=$batchId")

            // Stop flush timer
            stopFlushTimer()

            // Reset processing flag
            isProcessing = false

            // Reset batch tracking
            currentBatchId = null

            // Update inFlightWidgetIds by removing processed widgets
            mutex.withLock {
                // Only widgets in pendingWidgetIds leave inFlightWidgetIds; ids of queued batches
                // stay marked.
                pendingWidgetIds.forEach { widgetId ->
                    inFlightWidgetIds.remove(widgetId)
                }
                if (requestStack.isNotEmpty()) {
                    LogInstrumentation.d("SummaryNativeBridge", "STACK_NEXT | remaining=${requestStack.size}")
                }
            }

            // Trigger next batch if stack is not empty
            val hasMoreBatches = mutex.withLock { requestStack.isNotEmpty() }
            // The stack is read again under its own lock, so a batch pushed after the previous
            // lock is still picked up.
            if (hasMoreBatches) {
                processNextBatch()
            }
        }
    } catch (e: Exception) {
        // Errors are logged and swallowed, and waitingForAck stays as it was.
        LogInstrumentation.e("SummaryNativeBridge", "❌ Error processing batch acknowledgment", e)
        LogInstrumentation.e("SummaryNativeBridge", "ACK_ERROR | error=${e.message}")
    }
}
