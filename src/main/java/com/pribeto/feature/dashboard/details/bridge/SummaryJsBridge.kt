package com.pribeto.feature.dashboard.details.bridge

import dashboardstate.DashboardLoaded as DashboardDetailsResult
import dashboardstate.DashboardErrorState
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * JavaScript bridge for Summary Dashboard WebView communication.
 * Delegates to SummaryNativeBridgeV2 for business logic.
 *
 * - Native → JavaScript: sendDashboardDetails(), sendDashboardError()
 * - JavaScript → Native: onWebViewLoaded(), getDashboardDetails(), getDataForWidgets(), clearWidgetCache(),
 *   onWidgetsRendered(), sendTelemetry(), widgetSelected()
 */
class SummaryJsBridge(
    private val webView: WebView,
    internal val nativeBridge: SummaryNativeBridgeV2,
    private val scope: CoroutineScope
) {

    internal val gson = Gson()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registering before the collectors start means anything they dispatch can already reach this
     * bridge through pendingFlushJob.
     */
    init {
        // Register this bridge with the native bridge
        nativeBridge.pendingFlushJob = this
        // Observe StateFlows
        scope.launch { observeDashboardDetailsDispatch() }
        scope.launch { observeBatchDataDispatch() }

    }


    /**
     * Sends summary dashboard errors back to the WebView.
     *
     * @param errorMessage The error message to send.
     */
    fun sendDashboardError(errorMessage: String) {
        Log.d("SummaryJsBridge", "sendDashboardErrorToWebView() called with: errorMessage = ${errorMessage}")

        // If the page has not defined onDashboardDetailError, the error is only logged to the JS
        // console and dropped. Nothing retries it.
        val jsCode = kotlin.text.StringBuilder().apply {
            append("javascript:(function() { ")
            append("if (typeof window.onDashboardDetailError === 'function') { ")
            append("console.log('📥 [Android→Web] Calling onDashboardDetailError'); ")
            // The message goes inside a single-quoted JS literal, so it is escaped here. An
            // unescaped quote or newline would end the string and break the whole script.
            append("window.onDashboardDetailError('${escapeForJs(errorMessage)}'); ")
            append("} else { ")
            append("console.error('onDashboardDetailError function not found in web content'); ")
            append("} ")
            append("})()")
        }.toString()
        executeJavaScriptOnMainThread(jsCode)

        Log.e("SummaryJsBridge", "📤 Dashboard error sent to WebView: ${errorMessage}")

    }



    /**
     * Executes JavaScript code on the main thread.
     */
    internal fun executeJavaScriptOnMainThread(jsCode: String) {
        android.util.Log.d("SummaryJsBridge", "executeJavaScriptOnMainThread() called with: jsCode = ${jsCode}")
        // evaluateJavascript has to run on the UI thread, and bridge methods are called on a
        // WebView background thread, so the script is posted to the main looper. Because it runs
        // later, the "sent" logs after this call are printed before the script actually runs.
        handler.post {
            webView.evaluateJavascript(jsCode, null)
        }
    }

    // -------------------------------------------------------------------------
    // Public JavaScript Bridge Methods (called from the WebView)
    // -------------------------------------------------------------------------






    /**
     * Called when WebView page is loaded and ready.
     */
    @JavascriptInterface
    fun onWebViewLoaded() {
        Log.d("SummaryJsBridge", "📥 onWebViewLoaded called from WebView")
        android.util.Log.d("SummaryNativeBridge", "📥 WebView loaded signal received - JavaScript ready!")
        // This only flags the page as ready. The following log reports whether pageChangeFlow
        // already holds a value, but nothing is resent from here.
        nativeBridge.isActive = true
        android.util.Log.d("SummaryNativeBridge", "📭 WebView ready, has pending data: ${nativeBridge.pageChangeFlow.value != null}")

    }


    /**
     * Sends dashboard details to the WebView as Base64-encoded JSON.
     */
    fun sendDashboardDetails(jsonData: String) {
        Log.d("SummaryJsBridge", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Log.d("SummaryJsBridge", "🌉 SENDING DASHBOARD DETAILS TO WEBVIEW")
        Log.d("SummaryJsBridge", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Log.d("SummaryJsBridge", "📊 Original JSON length: ${jsonData.length} chars")
        Log.d("SummaryJsBridge", "📊 Original JSON preview (first 500 chars): ${jsonData.take(500)}")

        // Base64 encode the JSON before passing it to JavaScript
        val base64Data = Base64.encodeToString(jsonData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        Log.d("SummaryJsBridge", "🔐 Base64 encoded length: ${base64Data.length} chars")
        Log.d("SummaryJsBridge", "🔐 Base64 preview (first 200 chars): ${base64Data.take(200)}")

        // Base64 output uses only letters, digits, '+', '/' and '=', so it can sit inside the
        // single-quoted literal without escaping. NO_WRAP keeps it on one line, since a newline
        // would break the literal. For example, "{}" (2 bytes) becomes "e30=", and the length is
        // always 4 * ceil(bytes / 3).
        val jsonString = kotlin.text.StringBuilder().apply {
            append("javascript:(function() { ")
            append("if (typeof window.sendDashboardDetails === 'function') { ")
            append("console.log('📥 [Android→Web] Calling sendDashboardDetails'); ")
            append("window.sendDashboardDetails('${base64Data}'); ")
            append("} else { ")
            append("console.error('sendDashboardDetails function not found in web content'); ")
            append("} ")
            append("})()")
        }.toString()
        executeJavaScriptOnMainThread(jsonString)

        Log.d("SummaryJsBridge", "✅ JavaScript code executed")
        Log.d("SummaryJsBridge", "📤 Dashboard details sent to WebView (Base64 length: ${base64Data.length})")
        Log.d("SummaryJsBridge", "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")




    }

    // -------------------------------------------------------------------------
    // Helper Methods
    // -------------------------------------------------------------------------

    /**
     * Escapes special characters for JavaScript string.
     */
    private fun escapeForJs(text: String): String {
        // Backslashes must be doubled first. Otherwise the backslashes added for quotes and
        // control characters would be doubled again. For example, it's becomes it\'s, not it\\'s.
        return text
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
    }


    /**
     * Clears the cached data for a widget.
     */
    @JavascriptInterface
    fun clearWidgetCache(widgetId: String) {
        // Both the state entry and the key entry for this id are removed, so the next request for
        // the widget is not served from either cache.
        Log.d("SummaryJsBridge", "📥 clearWidgetCache called from WebView for widget: $widgetId")
        // Clear cache in native bridge directly
        nativeBridge.widgetStates.remove(widgetId)
        nativeBridge.widgetIdKeys.remove(widgetId)
        android.util.Log.d("SummaryNativeBridge", "🗑️ Cleared cache for widget: $widgetId")
    }
    /**
     * Called by WebView to fetch dashboard details from native.
     *
     * Flow:
     * - If details are available → send them to the WebView, return null
     * - If an error occurred → return error JSON
     * - If a fetch was already started → return null
     * - Otherwise → trigger fetch, return null
     */
    @JavascriptInterface
    fun getDashboardDetails(): String? {
        Log.d("SummaryJsBridge", "📥 getDashboardDetails called from WebView")
        val state = nativeBridge.viewModel.dashboardState.value

        // CRITICAL: Always check state FIRST - use available data even if the fetch flag is set
        return when {
            // Data is not returned directly. It is pushed through pendingFlushJob, which init sets
            // to this bridge, and arrives in JS via window.sendDashboardDetails. The return value
            // is null in that case.
            state is DashboardDetailsResult -> {
                // ✅ Data available - send it to the WebView
                Log.d("SummaryNativeBridge", "📤 Returning dashboard details")
                val responseJson = nativeBridge.extractPageData(
                    state.json,
                    nativeBridge.viewModel.selectedPageGuid.value
                )
                nativeBridge.pendingFlushJob?.sendDashboardDetails(responseJson)
                null
            }
            // Errors are the only synchronous answer, as {"error": message}. Gson's JsonObject
            // handles quoting the message.
            state is DashboardErrorState -> {
                // ❌ Error state - return error JSON
                val errorJson = com.google.gson.JsonObject().apply {
                    addProperty("error", state.message)
                }
                errorJson.toString()
            }
            // While isStopped is set, no fetch is triggered and the caller just gets null.
            nativeBridge.isStopped || state is DashboardDetailsResult || state is DashboardErrorState -> {
                // Fetch already started - state is the source of truth
                // Return null (state check above will have caught any available data)
                null
            }
            else -> {
                // ⚠️ Data not available yet and fetch not started - trigger fetch
                nativeBridge.viewModel.fetchDashboardDetails(false)
                Log.d("SummaryNativeBridge", "📨 Triggering dashboard fetch")
                null
            }
        }
    }

    /**
     * Called by WebView to fetch all widget data in a single batch call.
     *
     * @param batchRequest JSON string with widget batch data
     */
    @JavascriptInterface
    fun getDataForWidgets(batchRequest: String) {
        Log.d("SummaryJsBridge", "📥 getDataForWidgets called from WebView")
        Log.d("SummaryJsBridge", "📦 Batch request length: ${batchRequest.length}")
        Log.d("SummaryJsBridge", "📦 Original request (first 500 chars): ${batchRequest.take(500)}")

        // Decode Unicode escape sequences, keeping those that must stay escaped in JSON text
        val decodedRequest = batchRequest.replace(Regex("""\\u([0-9a-fA-F]{4})""")) { match ->
            val c = match.groupValues[1].toInt(16).toChar()
            if (c < ' ' || c == '"' || c == '\\') match.value else c.toString()
        }

        Log.d("SummaryJsBridge", "📦 After decoding (first 500 chars): ${decodedRequest.take(500)}")
        Log.d("SummaryJsBridge", "📦 Decode changed: ${batchRequest != decodedRequest}")

        // Launching returns at once, so the JavaScript caller is not blocked while the batch
        // request runs.
        scope.launch {
            nativeBridge.getDataForWidgets(decodedRequest)
        }
    }


    /**
     * Called by WebView once a batch of widgets has been rendered.
     *
     * @param acknowledgment The batch acknowledgment sent by the WebView
     */
    @JavascriptInterface
    fun onWidgetsRendered(acknowledgment: String) {
        Log.d("SummaryJsBridge", "📥 onWidgetsRendered called from WebView")
        Log.d("SummaryJsBridge", "✅ Batch acknowledgment: $acknowledgment")
        scope.launch {
            nativeBridge.onWidgetsRendered(acknowledgment)
        }
    }


    @JavascriptInterface
    fun sendTelemetry(data: String) {

        Log.d("SummaryJsBridge", "📥 sendTelemetry called from WebView")
        try {
            // Malformed JSON, empty input or a non-string field throws, and the exception is
            // caught and logged below. Only a widgetClick event carrying a visualizationId is
            // tracked.
            val json = nativeBridge.gson.fromJson(data, JsonObject::class.java)
            val eventType = json.get("eventType")?.asString
            val visualizationId = json.get("visualizationId")?.asString
            if (eventType == "widgetClick" && visualizationId != null) {
                nativeBridge.dispatcher?.eventTracker?.trackEvent(
                    WorkflowNames.NRP_DASHBOARD,
                    EventNames.ITEM_CLICKED,
                    mapOf(
                        "currentScreen" to "Dashboard Summary",
                        "itemName" to "Widget Card",
                        "visualizationId" to visualizationId,
                        "typeOfEvent" to "actionEvent"
                    )
                )
            }
        } catch (e: Exception) {
            android.util.Log.e("SummaryNativeBridge", "Error processing telemetry", e)
        }
    }


    /**
     * Called by WebView when a widget is selected/clicked.
     *
     * @param widgetId The widget ID that was clicked/selected
     */
    @JavascriptInterface
    fun widgetSelected(widgetId: String) {
        Log.d("SummaryJsBridge", "📥 widgetSelected called from WebView")
        Log.d("SummaryJsBridge", "📊 Widget ID: $widgetId")

        // This is the same event map that sendTelemetry records for widgetClick. A page that calls
        // both records the click twice. If dispatcher or eventTracker is null, tracking is
        // skipped.
        nativeBridge.dispatcher?.eventTracker?.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.ITEM_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard Summary",
                "itemName" to "Widget Card",
                "visualizationId" to widgetId,
                "typeOfEvent" to "actionEvent"
            )
        )

        // Reset chart data before handling the selection
        nativeBridge.chartDataFlow.value = null
        // chartDataFlow is reset on the calling thread before this launch, so observers see null
        // before widgetSelectedRequest starts.
        scope.launch {
            nativeBridge.widgetSelected(widgetId)
        }
    }

}
