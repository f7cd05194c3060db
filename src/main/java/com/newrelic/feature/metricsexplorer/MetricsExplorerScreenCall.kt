/*
 * Keeps the scaffold state, modifier, flag, retry callback, logger and view model together, and
 * renders MetricsExplorerScreen with them in the same order when invoked from composable code.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MetricsExplorerScreenCall(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val flag: Boolean,
    private val onRetry: () -> Unit,
    private val logger: Function5<String, String, String?, String?, String?, Unit>,
    private val viewModel: MetricsExplorerViewModel
) {
    @Composable
    operator fun invoke() {
        MetricsExplorerScreen(
            scaffoldState, modifier,
            flag, onRetry,
            logger, viewModel
        )
    }
}
