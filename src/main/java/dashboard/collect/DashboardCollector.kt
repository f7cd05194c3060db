/*
 * Routes each value a flow emits to one of several handlers, picked by the integer kind and cast
 * from the untyped target and value to the types that branch expects. Kind 0 refreshes an
 * entity-language view model's items and UI state, and kind 1 resets a grid position. Kind 2
 * serializes a batch widget response to JSON with Base64 widget data and hands it to a WebView as
 * JavaScript. Kind 3 reports applied variable selections to analytics and reloads dashboard
 * details, and kind 4 prunes listener entries from a registry. Any other kind stores the value in
 * a Ref and aborts the flow, which is why the file-level suppression is needed to reach the
 * library-internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard.collect

import analytics.AnalyticsEvents
import android.util.Base64
import app.analytics.AppState
import app.reorder.ReorderableGridState
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.feature.apm.entitylanguage.ui.ApmEntityLanguageViewModel
import com.newrelic.feature.timepicker.TimeChangeListenerRegistry
import com.pribeto.feature.dashboard.details.bridge.BatchWidgetResponse
import com.pribeto.feature.dashboard.details.bridge.SummaryJsBridge
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import data.DataLoaded
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import analytics.reporting.EventTracker
import kotlin.jvm.internal.Ref

class DashboardCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each call is independent of earlier ones. If kind and target do not match, the cast throws
     * ClassCastException. Generic casts are unchecked for element types, so a map or list holding
     * the wrong types fails later, when an element is used.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A lookup by selectedKey returns null when the key is absent. The elvis operator
                // below turns that null, or a null entry, into an empty list.
                val map = value as Map<*, *>
                val viewModel = target as ApmEntityLanguageViewModel
                val key = viewModel.selectedKey
                val container = map[key] as List<String>? ?: emptyList()
                // A container rejected by isInvalid clears items instead of replacing them, so the
                // UI sees an empty list rather than invalid entries.
                viewModel.items = if (ApmEntityLanguageViewModel.isInvalid(container)) {
                    emptyList()
                } else {
                    container
                }
                // uiState is written last, after items has been assigned. Collectors of uiState
                // therefore only observe a state built once items holds the new list.
                val uiState = viewModel.uiState
                val filteredEntities = viewModel.itemsFor(key)
                val timePeriod = viewModel.time
                val entity = viewModel.entity
                uiState.value = DataLoaded(filteredEntities, timePeriod, viewModel.selectedKey, entity)
            }

            // The emitted value is ignored. Every emission moves the grid back to position (0, 0).
            1 -> {
                (target as ReorderableGridState).setPosition(0, 0)
            }

            2 -> {
                // A null response is dropped silently: nothing is logged or sent to the WebView.
                val response: BatchWidgetResponse? = value as BatchWidgetResponse?
                if (response != null) {
                    val bridge: SummaryJsBridge = target as SummaryJsBridge
                    LogInstrumentation
                        .d(
                            "SummaryJsBridge",
                            "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                        )
                    LogInstrumentation.d("SummaryJsBridge", "🌉 SENDING BATCH DATA TO WEBVIEW")
                    LogInstrumentation
                        .d(
                            "SummaryJsBridge",
                            "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                        )
                    LogInstrumentation.d("SummaryJsBridge", "Batch ID: ${response.batchId}")
                    LogInstrumentation.d("SummaryJsBridge", "Widget count: ${response.widgets.size}")
                    // Encode each widget's data as Base64
                    val widgetsList =
                        response.widgets.map { widget ->
                            val widgetData = widget.data
                            // NO_WRAP keeps the Base64 output on one line with no newline
                            // characters, so it can sit inside the JSON string and the JavaScript
                            // literal without breaking them. For example, "hi" becomes the UTF-8
                            // bytes 0x68 0x69, which encode to "aGk=".
                            val base64Data =
                                Base64.encodeToString(
                                    widgetData.toByteArray(Charsets.UTF_8),
                                    Base64.NO_WRAP,
                                )
                            LogInstrumentation.d("SummaryJsBridge", "  Widget ${widget.widgetId}:")
                            LogInstrumentation.d(
                                "SummaryJsBridge",
                                "    - Original data length: ${widgetData.length} chars",
                            )
                            LogInstrumentation.d("SummaryJsBridge", "    - Original data preview: $widgetData")
                            LogInstrumentation.d(
                                "SummaryJsBridge",
                                "    - Base64 length: ${base64Data.length} chars",
                            )
                            LogInstrumentation.d("SummaryJsBridge", "    - Base64 preview: $base64Data")
                            // Each widget becomes a two-key map, and the order of response.widgets
                            // is kept. An empty widget list yields an empty "widgets" array.
                            mapOf("widgetId" to widget.widgetId, "data" to base64Data)
                        }
                    // The serialized shape is {"batchId": …, "widgets": [{"widgetId": …, "data":
                    // "aGk="}]}. The web side receives only this batch ID and the encoded widget
                    // payloads.
                    val responseMap: Map<String?, Any?> =
                        mapOf(
                            "batchId" to response.batchId,
                            "widgets" to widgetsList,
                        )
                    val gson: Gson? = bridge.gson
                    val jsonString =
                        if (gson == null) gson!!.toJson(responseMap) else GsonInstrumentation.toJson(gson, responseMap)
                    LogInstrumentation.d("SummaryJsBridge", "📦 Response JSON length: ${jsonString.length} chars")
                    LogInstrumentation.d(
                        "SummaryJsBridge",
                        "📦 Response JSON preview (first 500 chars): $jsonString",
                    )
                    // Escape JSON string for safe embedding in JavaScript
                    val escapedJson = SummaryJsBridge.escapeForJs(jsonString)
                    LogInstrumentation.d(
                        "SummaryJsBridge",
                        "🔒 Escaped JSON length: ${escapedJson.length} chars",
                    )
                    // Execute JavaScript to send data to web content
                    val jsCode =
                        "javascript:(function() { if (typeof window.sendDataForWidgets === 'function') { " +
                            "console.log('📥 [Android→Web] Calling sendDataForWidgets for batch ${response.batchId}'); " +
                            "window.sendDataForWidgets('$escapedJson'); } else { console.error('sendDataForWidgets function not found in web content'); } })()"
                    // The script calls window.sendDataForWidgets only if that function exists, and
                    // otherwise logs a console error. The JSON is passed inside a single-quoted
                    // JavaScript literal, so its content must be escaped for that context before
                    // it is embedded.
                    bridge.executeJavaScript(jsCode)
                    LogInstrumentation.d("SummaryJsBridge", "✅ JavaScript code executed")
                    val batchId = response.batchId
                    val widgetCount = response.widgets.size
                    LogInstrumentation.d(
                        "SummaryJsBridge",
                        "📤 Batch data sent to WebView: $batchId with $widgetCount widgets",
                    )
                    LogInstrumentation
                        .d(
                            "SummaryJsBridge",
                            "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                        )
                }
            }

            3 -> {
                val selectedValuesMap = value as Map<String, List<String>>
                val dashboardDetailsWebViewModel = target as DashboardDetailsWebViewModel
                // Nothing happens until hasLoaded is true. Selections emitted before the first
                // load send no analytics and trigger no reload.
                if (dashboardDetailsWebViewModel.hasLoaded) {
                    // An empty selection map skips the analytics event but still falls through to
                    // clear the widget data and reload.
                    if (!selectedValuesMap.isEmpty()) {
                        // Each entry becomes a named object. For example, {"env": ["prod", "dev"]}
                        // turns into [{"name": "env", "selectedValues": ["prod", "dev"]}], which
                        // is then serialized into the "variables" property.
                        val qualified =
                            selectedValuesMap.map { (name, values) ->
                                mapOf("name" to name, "selectedValues" to values)
                            }
                        // A new Gson instance is created on every emission rather than taken from
                        // the view model.
                        val app: Gson = Gson()
                        val json: String = GsonInstrumentation.toJson(app, qualified)
                        val tracker: EventTracker = dashboardDetailsWebViewModel.analyticsTracker.eventTracker
                        val workflow: WorkflowNames = WorkflowNames.NRP_DASHBOARD
                        val event: EventNames = EventNames.VARIABLES_APPLIED
                        val screenName: String =
                            dashboardDetailsWebViewModel
                                .currentScreen
                                .screenName
                        // All three properties are strings. The variable list travels as one
                        // JSON-encoded string, not as nested structure.
                        val pairs: Array<Pair<String, String>> =
                            arrayOf(
                                "currentScreen" to screenName,
                                "variables" to json,
                                "typeOfEvent" to "actionEvent",
                            )
                        tracker.trackEvent(
                            workflow,
                            event,
                            mapOf(
                                *pairs,
                            ),
                        )
                    }
                    // Widget data is cleared before reload(false) starts, so the reload does not
                    // begin while the old widget data is still held.
                    dashboardDetailsWebViewModel.clearWidgetData()
                    dashboardDetailsWebViewModel.reload(false)
                }
            }

            4 -> {
                // A null string returns at once, without recording the time-picker event or
                // touching the registry. Beyond this null check, the string's content is not used.
                if ((value as String?) == null) return
                AppState.recordEvent(AnalyticsEvents.TIMEPICKER_CHANGED)
                val timeChangeRegistry = target as TimeChangeListenerRegistry
                val list = timeChangeRegistry.listenerRefs
                // Entries are removed through the iterator itself. Removing them from the map
                // directly while looping would, for the standard collections, throw
                // ConcurrentModificationException.
                val iterator = list.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // Cleared references are dropped; a live one fails with ClassCastException
                    if (entry.value.get() != null) {
                        throw ClassCastException()
                    }
                    iterator.remove()
                }
            }

            else -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Storing the value and then throwing AbortFlowException stops the upstream after
                // this one value. A caller that checks the exception's owner against this
                // collector can tell this abort apart from others and then read element from the
                // Ref.
                throw AbortFlowException(this)
            }
        }
    }
}
