/*
 * Forwards each dashboard JSON string from the bridge's chart data flow to JavaScript, either as
 * an error or as details. Each non-empty emission first waits up to ten seconds for the bridge to
 * become active and is then sent anyway. Emissions are handled one at a time, so a long wait
 * delays later ones.
 */
package com.pribeto.feature.dashboard.details.bridge

import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.LogInstrumentation

internal suspend fun SummaryJsBridge.observeDashboardDetailsDispatch() {
    nativeBridge.chartDataFlowReader.collect { dashboardData ->
        LogInstrumentation.d("SummaryJsBridge", "🔔 observeDashboardDetailsDispatch collector triggered (data: ${dashboardData?.length ?: 0} chars)")
        if (dashboardData != null && dashboardData.isNotEmpty()) {
            LogInstrumentation.d("SummaryJsBridge", "📥 Received dashboard data for dispatch (${dashboardData.length} chars)")

            // Wait for WebView to be ready (with 10 second timeout)
            val maxWaitMs = 10000
            var waited = 0
            // Polls every 100 ms, so the 10000 ms cap allows at most 100 checks before it gives
            // up.
            while (!nativeBridge.isActive && waited < maxWaitMs) {
                kotlinx.coroutines.delay(100L)
                waited += 100
            }

            if (!nativeBridge.isActive) {
                LogInstrumentation.w("SummaryJsBridge", "⚠️ WebView not ready after ${maxWaitMs}ms, sending anyway")
            } else {
                LogInstrumentation.d("SummaryJsBridge", "✅ WebView ready, sending dashboard data")
            }

            // Check if this is an error response
            try {
                val jsonObject = gson.fromJson(dashboardData, JsonObject::class.java)
                // An object with an "error" member goes out only as its message, so {"error":"x"}
                // sends x. Any other object is passed through as the original text.
                if (jsonObject.has("error")) {
                    val errorMessage = jsonObject.get("error").asString
                    sendDashboardError(errorMessage)
                } else {
                    // Send the raw JSON directly to JavaScript
                    sendDashboardDetails(dashboardData)
                }
            } catch (e: Exception) {
                // Text that is not a JSON object, or an error value that cannot be read as a
                // string, ends up here.
                LogInstrumentation.e("SummaryJsBridge", "❌ Error parsing dashboard JSON", e)
                // Still try to send the data
                sendDashboardDetails(dashboardData)
            }
        }
    }
}
