package com.pribeto.feature.dashboard.details.bridge

import com.newrelic.agent.android.instrumentation.LogInstrumentation

internal suspend fun SummaryJsBridge.observeBatchDataDispatch() {
    // Each emission is a flushed batch. Collection is sequential, so the wait below delays later
    // emissions.
    nativeBridge.dashboardStateFlowReader.collect { batchResponse ->
        // Check if batch is complete and ready for dispatch
        if (batchResponse != null) {
            LogInstrumentation.i("SummaryJsBridge", "📦 Batch complete, dispatching to JavaScript")

            // Wait for WebView to be ready (with 10 second timeout)
            val maxWaitMs = 10000L
            var waited = 0L
            // Polls every 100 ms, at most 100 times (10000 / 100), about 10 seconds in all.
            while (!nativeBridge.isActive && waited < maxWaitMs) {
                kotlinx.coroutines.delay(100)
                waited += 100
            }

            // The send happens either way. Only the log level depends on whether the bridge became
            // active.
            if (!nativeBridge.isActive) {
                LogInstrumentation.w("SummaryJsBridge", "⚠️ WebView not ready after ${maxWaitMs}ms, sending anyway")
            } else {
                LogInstrumentation.d("SummaryJsBridge", "✅ WebView ready, sending batch data")
            }


            // Serialize batch response to JSON
            val json = gson.toJson(batchResponse)

            // Send via bridge with batch callback
            nativeBridge.sendFetchWidgetBatchCallback(
                batchId = batchResponse.batchId,
                data = json
            )
        }
    }
}
