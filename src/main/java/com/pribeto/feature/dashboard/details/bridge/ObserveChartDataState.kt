/*
 * Passes every widget data item from the view model to appendToResponseBuffer.
 */
package com.pribeto.feature.dashboard.details.bridge

suspend fun SummaryNativeBridgeV2.observeChartDataState() {
    viewModel.widgetData.flow.collect { collectedChartData ->
        appendToResponseBuffer(collectedChartData)
    }
}
