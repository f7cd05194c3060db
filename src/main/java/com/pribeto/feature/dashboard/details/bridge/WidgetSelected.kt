/*
 * After a 50 ms delay, publishes the selection JSON on chartDataFlow.
 */
package com.pribeto.feature.dashboard.details.bridge

import kotlinx.coroutines.delay

suspend fun SummaryNativeBridgeV2.widgetSelected(json: String) {
    delay(50)
    chartDataFlow.value = json
}
