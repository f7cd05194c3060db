/*
 * Captures the metrics explorer route arguments in a composable function object, so the call to
 * ApmEntityMetricsExplorerRoute can be deferred and passed around as a value.
 */
package com.newrelic.feature.apm.entitydetail.ui

import Z9.n
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel

class MetricsExplorerRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier.Companion,
    private val onNavigateBack: () -> Unit,
    private val content: n,
    private val metricsExplorerViewModel: MetricsExplorerViewModel,
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        ApmEntityMetricsExplorerRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onNavigateBack = onNavigateBack,
            content = content, metricsExplorerViewModel = metricsExplorerViewModel, 
        )
    }
}
