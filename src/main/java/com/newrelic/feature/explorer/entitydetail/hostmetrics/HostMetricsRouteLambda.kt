/*
 * Composable route content that draws the host metrics screen on the standard background. It hands
 * the screen the scaffold state, the callbacks, the view model and the current HostMetricsState it
 * was built with.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.commands.HostMetricsState
import com.newrelic.core.ui.NrBackground

/**
 * Every dependency is a constructor val. To use different callbacks, a different view model or a
 * different state holder, a new instance must be built.
 */
internal class HostMetricsRouteLambda(
    private val scaffoldState: ScaffoldState,
    private val onRetryClick: () -> Unit,
    private val onTimeSelected: (String) -> Unit,
    private val onWidgetClick: (String, String, String, String, String) -> Unit,
    private val viewModel: HostMetricsViewModel,
    private val timeState: MutableState<HostMetricsState>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        NrBackground {
            // timeState.value is read here, inside composition, so the screen recomposes whenever
            // a new HostMetricsState is set.
            HostMetricsScreen(
                state = scaffoldState,
                onBackClick = onRetryClick,
                onItemClick = onTimeSelected,
                onWidgetClick = onWidgetClick,
                command = timeState.value,
                model = viewModel,
            )
        }
    }
}
