/*
 * Lays out the metrics explorer screen for a mobile entity inside a Column aligned to the top and
 * the start, passing on the stored scaffold state, back callback, content and view model.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.feature.metricsexplorer.MetricsExplorerScreen
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel
import content.MetricsExplorerContent

private class MobileEntityMetricsExplorerRouteContent(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val content: MetricsExplorerContent,
    private val viewModel: MetricsExplorerViewModel
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The arguments are positional, so their order must match MetricsExplorerScreen. The
            // second and third are fixed at null and false, so this class cannot change them.
            MetricsExplorerScreen(
                scaffoldState,
                null,
                false,
                onBack,
                content,
                viewModel
            )
        }
    }
}
