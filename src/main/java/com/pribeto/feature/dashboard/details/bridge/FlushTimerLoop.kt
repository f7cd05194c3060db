package com.pribeto.feature.dashboard.details.bridge

import kotlinx.coroutines.delay

/**
 * Flushes every 300 ms and checks isProcessing only before each delay.
 */
suspend fun SummaryNativeBridgeV2.flushTimerLoop() {
    while (true) {
        if (!isProcessing) break

        // Wait 300ms (flush delay)
        delay(300)

        // Flush buffered responses
        flushResponseBuffer()
    }
}
