/*
 * Holds the arguments for the metrics explorer route as a composable function object. When
 * invoked, it lays out MetricsExplorerScreen inside a Column aligned to the top and start.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Z9.n
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.feature.metricsexplorer.MetricsExplorerScreen
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel

class MetricsExplorerRouteContent(
    private val scaffoldState: ScaffoldState,
    private val onNavigateBack: () -> Unit,
    private val content: n,
    private val vm: MetricsExplorerViewModel,
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // metricList is fixed to null and shouldShowMetricGraph to false for this route, so
            // only scaffoldState, onNavigateBack, content and vm come from the constructor.
            MetricsExplorerScreen(
                scaffoldState = scaffoldState,
                metricList = null,
                shouldShowMetricGraph = false,
                onBack = onNavigateBack,
                content = content,
                vm = vm
            )
        }
    }
}
