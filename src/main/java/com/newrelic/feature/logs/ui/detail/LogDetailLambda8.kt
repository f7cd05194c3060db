/*
 * Passes one fixed, already-loaded log entry to renderScreenContent, with no fetching or state.
 * The entry has three placeholder attributes and a JSON text as its subject. The filter action bar
 * starts disabled and collapsed, and every callback does nothing.
 */
package com.newrelic.feature.logs.ui.detail

import androidx.compose.runtime.Composable
import app.chart3.LogAttribute
import app.chart3.LogEntry
import app.data.loaded.DataLoaded

// Log detail screen content filled with sample data.
internal object LogDetailLambda8 {
    /**
     * The invoke operator lets the object be called like a function; being composable, it can only
     * be called during composition.
     */
    @Composable
    operator fun invoke() {
        // trimIndent drops the blank first line of the raw string and strips the indent shared by
        // all lines. isAccountPickerEnabled is a lambda, so it is read through a call rather than
        // as a plain flag.
        renderScreenContent(
            uiDataState = DataLoaded(
                data = LogEntry(
                    timestamp = 1L, message = "<messageId>", attributes = mapOf(
                        "a" to LogAttribute("b"),
                        "c" to LogAttribute("d"),
                        "e" to LogAttribute("f"),
                    )
                ),
                subject = """
                    {
                      "entity.guid": "MXxBUE18QVBQTElDQVRJT058MjAxOTMzMDM",
                      "entity.guids": "MXxBUE18QVBQTElDQVRJT058MjAxOTMzMDM",
                      "entity.name": "synthetics-demo (production)",
                      "hostname": "e23102f29508",
                      "level": "INFO",
                      "message": "Processing results from Job: [2658ca74-17fc-40cc-a66f-e5eddf2d384f], Monitor: [ed0e09ab-caae-4155-93e7-44c974443db3], Account: [285377]",
                      "messageId": "fbbaf4ef-3fad-455f-a9cc-52ecd5863372",
                      "newrelic.logs.batchIndex": 40,
                      "newrelic.logs.metadata": "{\"patternsSkipped\":true}",
                      "newrelic.source": "logs.APM",
                      "span.id": "ff7d4c997ed39b32",
                      "timestamp": 1675796879999,
                      "trace.id": "45de742c6403d756148ad2ae72516d22"
                    }          """.trimIndent()
            ),
            isFilterActionBarEnabled = false,
            isFilterActionBarExpanded = false,
            hasContext = true,
            onFilterActionBarExpandedChanged = {},
            onNewFilter = {},
            isAccountPickerEnabled = { true },
            onAccountPickerIsOpenChanged = {})
    }
}
