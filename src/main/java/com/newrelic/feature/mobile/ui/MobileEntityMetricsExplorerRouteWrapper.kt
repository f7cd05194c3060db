/*
 * Holds the five values MobileEntityMetricsExplorerRoute takes, including a caller modifier that
 * the Content class does not carry, and hands them back in positional order when invoked.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel
import content.MetricsExplorerContent

// Re-runs the route with the arguments it was first composed with.
private class MobileEntityMetricsExplorerRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val content: MetricsExplorerContent,
    private val viewModel: MetricsExplorerViewModel
) {
    @Composable
    operator fun invoke() {
        // The route's parameters are positional, so this order must follow its parameter list.
        return MobileEntityMetricsExplorerRoute(
            scaffoldState,
            modifier,
            onBack,
            content,
            viewModel
        )
    }
}
