/*
 * Wraps MetricsExplorerScreen in a top-start column, binding the caller's callbacks and view model
 * into a composable lambda.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal fun MetricsExplorerRouteColumn(
  scaffoldState: ScaffoldState,
  onBack: () -> Unit,
  content: (String, String, String?, String?, String?) -> Unit,
  viewModel: MetricsExplorerViewModel
): @Composable () -> Unit = {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // Passing content as onMetricClick sends metric selections to the caller's five-string
    // handler.
    MetricsExplorerScreen(scaffoldState,
        onBack = onBack, onMetricClick = content, model = viewModel)
  }
}
