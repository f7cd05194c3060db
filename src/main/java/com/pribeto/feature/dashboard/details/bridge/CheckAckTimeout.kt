/*
 * After a 300 ms wait, clears a still-set ack wait flag and, if a batch is still processing,
 * restarts the flush timer so sending resumes.
 */
package com.pribeto.feature.dashboard.details.bridge

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.delay

suspend fun SummaryNativeBridgeV2.checkAckTimeout(batchId: String) {
    delay(300)
    if (waitingForAck) {
        LogInstrumentation.w("SummaryNativeBridge", "ACK_TIMEOUT | batchId=$batchId")
        waitingForAck = false

        // Restart flush timer to continue sending
        if (isProcessing) {
            startFlushTimer()
        }
    }
}
