/*
 * Suspends while collecting the bridge's chart-data flow into a DashboardJsonCollector, which gets
 * the model, the load callback, the Compose scope and the current page index. It returns only when
 * the flow completes or the calling coroutine is cancelled.
 */
package com.pribeto.feature.dashboard.details.ui

import app.dashboard.web.DashboardJsonCollector
import androidx.compose.runtime.State
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun collectChartData(
    bridge: SummaryNativeBridgeV2,
    model: DashboardDetailsWebViewModel,
    onLoaded: () -> Unit,
    currentPageIndex: State<*>,
    composeScope: CoroutineScope,
)
{
    bridge.chartDataFlowReader.flow.collect(
        DashboardJsonCollector(
            model,
            onLoaded,
            composeScope,
            currentPageIndex,
        ),
    )
}
