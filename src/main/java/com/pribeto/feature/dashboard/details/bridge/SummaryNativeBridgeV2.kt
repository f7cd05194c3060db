package com.pribeto.feature.dashboard.details.bridge

import app.widgets.state.BatchState
import app.widgets.state.WidgetDataItem
import app.widgets.state.WidgetDataItem as WidgetState
import analytics.reporting.ReportingPair
import com.google.gson.Gson
import com.google.gson.JsonObject
import android.webkit.WebView
import com.pribeto.feature.dashboard.details.ui.SummaryPageLoader
import android.util.Base64
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SummaryNativeBridgeV2(
    internal val viewModel: DashboardDetailsWebViewModel,
    internal val coroutineScope: CoroutineScope,
    internal val dispatcher: ReportingPair,
) {

    internal val gson = Gson()

    // Stack implementation for batches
    internal val requestStack = mutableListOf<BatchState>()
    internal val mutex = Mutex() // Protects stack and response buffer

    // Response buffering
    internal val responseBuffer = mutableListOf<WidgetResponseItem>()
    internal var flushTimerJob: Job? = null

    // 🔥 Track which widgets are pending for current batch
    internal val pendingWidgetIds = mutableSetOf<String>()
    // Track all widget IDs currently in-flight (sent to web, waiting for ACK)
    internal val inFlightWidgetIds = mutableSetOf<String>()
    // 🔥 Track which widgets have been acknowledged (sent to web)
    internal val acknowledgedWidgetIds = mutableSetOf<String>()

    internal var pendingFlushJob: SummaryJsBridge? = null

    // 🔥 Per-batch acknowledgment tracking
    internal var currentBatchId: String? = null
    internal var remainingCount: Int = 0
    internal var waitingForAck: Boolean = false
    internal var isProcessing: Boolean = false
    internal var lastFlushTimeMillis: Long = 0

    @Volatile
    internal var isStopped = false

    @Volatile
    internal var isInitialized = true

    @Volatile
    internal var isActive = false

    internal val widgetStates = java.util.concurrent.ConcurrentHashMap<String, WidgetState>()
    internal val widgetIdKeys = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    internal val pageChangeFlow = MutableStateFlow<String?>(null)
    val pageChangeFlowReader = pageChangeFlow.asStateFlow()

    internal val dashboardStateFlow = MutableStateFlow<BatchWidgetResponse?>(null)
    val dashboardStateFlowReader = dashboardStateFlow.asStateFlow()

    internal val chartDataFlow = MutableStateFlow<String?>(null)
    val chartDataFlowReader = chartDataFlow.asStateFlow()

    init {
        // The three collectors run until coroutineScope is cancelled.
        coroutineScope.launch {
            observePageChanges()
        }
        coroutineScope.launch {
            observeDashboardDetailsState()
        }
        coroutineScope.launch {
            observeChartDataState()
        }
    }

    private suspend fun observePageChanges() {
        viewModel.selectedPageGuid.collect { pageGuid ->
            pageChangeFlow.value = pageGuid
        }
    }

    private suspend fun observeDashboardDetailsState() {
        viewModel.dashboardDetailsState.collect { rawResponse ->
            if (rawResponse != null) {
                // The page is chosen from the page GUID at the moment the response arrives. A
                // later page change alone does not re-extract.
                chartDataFlow.value = extractPageData(rawResponse, pageChangeFlow.value)
            }
        }
    }

    // Buffers chart data that belongs to the current batch
    private suspend fun observeChartDataState() {
        viewModel.chartDataState.collect { item ->
            if (item == null) return@collect
            mutex.withLock {
                // add() returns false for an ID already buffered in this batch, so a repeated
                // emission for the same widget is buffered and counted once. Items whose ID is not
                // pending are dropped, which discards late data from an earlier batch.
                if (item.widgetId in pendingWidgetIds && inFlightWidgetIds.add(item.widgetId)) {
                    responseBuffer.add(item)
                    remainingCount--
                }
            }
        }
    }

    // 🔥 Flush with logging of every step
    suspend fun flushResponseBuffer() {

        val batchId = currentBatchId ?: return

        LogInstrumentation.d(TAG,
            "FLUSH_CALLED | batchId=$batchId | remaining=$remainingCount | waitingForAck=$waitingForAck"
        )

        // The buffer is copied and cleared under the lock, so items that arrive while this flush
        // is emitting wait for the next flush instead of being lost.
        val buffer = mutex.withLock {
            responseBuffer.toList().also { responseBuffer.clear() }
        }

        if (buffer.isNotEmpty()) {

            // 🔥 FIRE AND FORGET
            dashboardStateFlow.value = BatchWidgetResponse(
                batchId = batchId,
                widgets = buffer
            )

            LogInstrumentation.d(TAG,
                "FLUSH_SENT | batchId=$batchId | count=${buffer.size}"
            )

            // 🔥 NOW we wait
            stopFlushTimer()

            // This blocks the completion branch below until awaitBatchAck resumes, so a batch is
            // not closed right after its last items are emitted.
            waitingForAck = true

            LogInstrumentation.d(TAG,
                "WAITING_FOR_ACK | batchId=$batchId | remaining=$remainingCount"
            )

            // 🔥 SIMPLE COROUTINE WAIT (no suspendCancellableCoroutine)
            coroutineScope.launch {
                // The timer was just stopped, so this launch is the only path that restarts
                // flushing for this batch.
                awaitBatchAck(batchId)
            }

            return
        }

        LogInstrumentation.d(TAG,
            "BUFFER_EMPTY | batchId=$batchId | remaining=$remainingCount"
        )

        // Batch completion needs every requested widget buffered and no emission still waiting.
        if (remainingCount == 0 && !waitingForAck) {

            LogInstrumentation.d(TAG,
                "BATCH_COMPLETE | batchId=$batchId"
            )

            stopFlushTimer()

            // The timer job running this flush may just have been cancelled, so the rest of the
            // completion runs without cancellation.
            withContext(NonCancellable) {
                isProcessing = false
                currentBatchId = null

                mutex.withLock {
                    // IDs are freed from the in-flight set so that a later batch asking for the same
                    // widgets can buffer them again.
                    pendingWidgetIds.forEach { inFlightWidgetIds.remove(it) }
                }

                // The lock is taken and released on its own here because processNextBatch locks the
                // same mutex, and Mutex is not reentrant.
                if (mutex.withLock { requestStack.isNotEmpty() }) {
                    processNextBatch()
                }
            }

            return
        }

        // 🔥 fallback (safety)
        if (System.currentTimeMillis() - lastFlushTimeMillis > 30_000 && remainingCount > 0) {

            stopFlushTimer()

            isProcessing = false
            currentBatchId = null
            remainingCount = 0

            withContext(NonCancellable) {
                mutex.withLock {
                    pendingWidgetIds.forEach { inFlightWidgetIds.remove(it) }
                }

                if (mutex.withLock { requestStack.isNotEmpty() }) {
                    processNextBatch()
                }
            }
        }
    }

    // Gives the web side a moment to take the flushed batch, then resumes flushing
    private suspend fun awaitBatchAck(batchId: String) {
        delay(100)
        // Skips the restart if the batch was completed, abandoned or reset during the delay.
        // Otherwise a stale timer would run for the next batch.
        if (currentBatchId != batchId) return
        waitingForAck = false
        startFlushTimer()
    }

    // 🔥 Handles a page reload reported by the bridge
    fun onPageReloaded() {
        coroutineScope.launch {
            reloadPage()
        }
    }

    private suspend fun reloadPage() {
        // The timer is stopped before state is cleared so a running loop does not keep flushing a
        // batch that no longer exists. Queued batches are discarded too.
        stopFlushTimer()
        mutex.withLock {
            requestStack.clear()
            responseBuffer.clear()
            pendingWidgetIds.clear()
            inFlightWidgetIds.clear()
            acknowledgedWidgetIds.clear()
        }
        widgetStates.clear()
        currentBatchId = null
        remainingCount = 0
        waitingForAck = false
        isProcessing = false
    }

    // 🔥 Pops the most recent batch and starts fetching its widgets
    suspend fun processNextBatch() {
        // Inside the inline withLock, this return exits processNextBatch and releases the lock.
        val batchState = mutex.withLock {
            if (requestStack.isEmpty()) {
                LogInstrumentation.d(TAG, "📦 Stack is empty, nothing to process")
                isProcessing = false
                return
            }
            isProcessing = true
            // The stack is LIFO. The most recently pushed batch is processed first.
            requestStack.removeAt(requestStack.lastIndex)
        }

        currentBatchId = batchState.batchId
        val widgets = batchState.widgets
        // This counts each distinct widgetId once, matching how buffering counts them. An empty
        // batch completes on the first timer tick.
        remainingCount = widgets.distinctBy { it.widgetId }.size
        lastFlushTimeMillis = System.currentTimeMillis()

        // Prepare pending widgets set based on request
        mutex.withLock {
            responseBuffer.clear()
            pendingWidgetIds.clear()
            acknowledgedWidgetIds.clear() // Clear acknowledged set for new batch
            pendingWidgetIds.addAll(widgets.map { it.widgetId })
        }

        // Pre-populate widget states
        widgets.forEachIndexed { idx, request ->
            widgetStates[request.widgetId] = WidgetState(request.widgetId, idx, "", true, true)
        }

        // The timer starts before the fetch so data that arrives quickly is flushed within about
        // 100 ms.
        startFlushTimer()

        // Trigger fetch
        val nativeWidgets = widgets

        viewModel.fetchChartDataForWidgets(nativeWidgets)
    }

    /** Exposes the JavaScript bridge to [webView] and loads the bundled summary page. */
    fun attach(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        val jsBridge = SummaryJsBridge(webView, this, coroutineScope)
        webView.addJavascriptInterface(jsBridge, "Android")
        webView.addJavascriptInterface(jsBridge, "AndroidBridge")
        SummaryPageLoader().invoke(webView)
    }

    /** Extracts the selected page of [json] for the page to draw. */
    fun render(json: JsonObject) {
        chartDataFlow.value = extractPageData(json, pageChangeFlow.value)
    }

    fun refresh() = reinit()

    /** Hands a flushed batch of widget data to the page, Base64-encoded like the details. */
    fun sendFetchWidgetBatchCallback(batchId: String, data: String) {
        val base64Data = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        pendingFlushJob?.executeJavaScriptOnMainThread(
            "javascript:(function() { if (typeof window.sendFetchWidgetBatchCallback === 'function') { " +
                "window.sendFetchWidgetBatchCallback('$batchId', '$base64Data'); } })()"
        )
    }

    fun reinit() {
        coroutineScope.launch {
            reinitialize()
        }
    }

    private suspend fun reinitialize() {
        reloadPage()
        isInitialized = true
    }

    // -------------------------------------------------
    //  Flush Timer Management (Safe Start/Stop)
    // -------------------------------------------------
    internal fun startFlushTimer() {
        // Cancelling first keeps a single flush loop running.
        flushTimerJob?.cancel()
        flushTimerJob = coroutineScope.launch {
            runFlushTimer()
        }
        LogInstrumentation.d(TAG, "FLUSH_TIMER_START | batchId=$currentBatchId | remaining=$remainingCount")
    }

    // Flushes periodically until the timer is stopped
    private suspend fun runFlushTimer() {
        // The loop ends only through cancellation by stopFlushTimer or by the scope. The first
        // flush happens 100 ms after the start.
        while (true) {
            delay(100)
            flushResponseBuffer()
        }
    }


    internal fun stopFlushTimer() {
        flushTimerJob?.cancel()
        flushTimerJob = null
        LogInstrumentation.d(TAG, "FLUSH_TIMER_STOP | batchId=$currentBatchId | remaining=$remainingCount")
    }

    /**
     * Extracts dashboard page data from the raw GraphQL response.
     *
     * This method parses and transforms the API response into a standardized format
     * containing only the dashboard page information (name and widgets) plus a
     * refresh timestamp.
     *
     * ## Input Format (Raw Response)
     * ```json
     * {
     *   "data": {
     *     "actor": {
     *       "entity": {
     *         "pages": [
     *           {
     *             "name": "Dashboard Name",
     *             "guid": "page-guid-123",
     *             "widgets": [
     *               {
     *                 "id": "widget-123",
     *                 "title": "CPU Usage",
     *                 "visualization": { "id": "viz.bar" },
     *                 "configuration": {...},
     *                 "rawConfiguration": {...}
     *               }
     *             ]
     *           }
     *         ]
     *       }
     *     }
     *   }
     * }
     * ```
     *
     * ## Output Format
     * ```json
     * {
     *   "name": "Dashboard Name",
     *   "widgets": [
     *     {
     *       "id": "widget-123",
     *       "title": "CPU Usage",
     *       "visualization": { "id": "viz.bar" },
     *       "configuration": {...},
     *       "rawConfiguration": {...}
     *     }
     *   ],
     *   "refreshTimestamp": 1234567890
     * }
     * ```
     *
     * The page is matched by guid; if no guid is given or none matches, the first page is used.
     *
     * ## Error Handling
     *
     * Returns error JSON if:
     * - data object is missing
     * - actor object is missing
     * - entity object is missing
     * - pages array is empty
     * - Exception occurs during parsing
     *
     * @param rawResponseJson Raw GraphQL response JSON object
     * @param requestedGuid The specific page GUID to extract (nullable, uses first page if null)
     * @return JSON string containing the transformed dashboard page data, or error object
     */
    internal fun extractPageData(
        rawResponseJson: com.google.gson.JsonObject,
        requestedGuid: String?
    ): String {
        try {
            LogInstrumentation.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
            LogInstrumentation.d(TAG, "📥 EXTRACTING PAGE DATA FROM RAW RESPONSE")
            LogInstrumentation.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
            LogInstrumentation.d(TAG, "Raw response keys: ${rawResponseJson.keySet()}")
            LogInstrumentation.d(TAG, "Requested page GUID: ${requestedGuid ?: "null (first page)"}")

            // Navigate the structure
            val data = rawResponseJson.getAsJsonObject("data")
            val actor = data?.getAsJsonObject("actor")
            val entity = actor?.getAsJsonObject("entity")
            val pages = entity?.getAsJsonArray("pages")

            if (pages == null || pages.size() == 0) {
                LogInstrumentation.w(TAG, "⚠️ No pages found in dashboard response")
                return JsonObject().apply {
                    addProperty("error", "No pages found")
                }.toString()
            }

            // An unknown GUID falls back to the first page instead of returning an error.
            val selectedPage = if (requestedGuid != null) {
                pages.find {
                    it.asJsonObject.get("guid")?.asString == requestedGuid
                }?.asJsonObject ?: pages[0].asJsonObject
            } else {
                pages[0].asJsonObject
            }

            val pageName = selectedPage.get("name")?.asString ?: "Dashboard"
            val pageGuid = selectedPage.get("guid")?.asString ?: ""
            val widgets = selectedPage.getAsJsonArray("widgets")

            LogInstrumentation.d(TAG, "✅ Page GUID: $pageGuid")
            LogInstrumentation.d(TAG, "✅ Page name: $pageName")
            LogInstrumentation.d(TAG, "✅ Widget count: ${widgets?.size() ?: 0}")

            if (widgets != null && widgets.size() > 0) {
                val firstWidget = widgets[0].asJsonObject
                LogInstrumentation.d(TAG, "📊 First widget keys: ${firstWidget.keySet()}")
                LogInstrumentation.d(TAG, "📊 First widget ID: ${firstWidget.get("id")?.asString}")
            }

            val currentTime = System.currentTimeMillis()

            // Create clean response
            val simplifiedResponse = JsonObject().apply {
                addProperty("name", pageName)
                // If the page has no widgets array, Gson stores JsonNull, so the output holds
                // "widgets": null.
                add("widgets", widgets)
            }

            // The timestamp makes every result string distinct, so the StateFlow emits even when
            // page content repeats.
            simplifiedResponse.addProperty("refreshTimestamp", currentTime)
            LogInstrumentation.d(TAG, "🕐 Added refreshTimestamp: $currentTime")

            val result = simplifiedResponse.toString()

            LogInstrumentation.d(TAG, "📤 Extracted page data length: ${result.length} chars")
            LogInstrumentation.d(TAG, "📤 Extracted data preview (first 500 chars): ${result.take(500)}")
            LogInstrumentation.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")

            return result

        } catch (e: Exception) {
            LogInstrumentation.e(TAG, "❌ Error extracting page data", e)
            LogInstrumentation.e(TAG, "❌ Stack trace: ${e.stackTraceToString()}")
            // The error object goes to chartDataFlow the same way as page data, so consumers must
            // check for an "error" key. Wrong JSON types along the path, such as non-object pages,
            // end up here as well.
            return JsonObject().apply {
                addProperty("error", "Failed to parse dashboard data: ${e.message}")
            }.toString()
        }
    }

    private companion object {
        private const val TAG = "SummaryNativeBridge"
    }
}
