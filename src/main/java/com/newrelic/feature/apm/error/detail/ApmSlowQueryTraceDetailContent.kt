/*
 * Stores the scaffold state, modifier, callbacks and slow query view model. When invoked inside
 * composition, it renders ApmSlowQueryTraceDetailRoute with them.
 */
package com.newrelic.feature.apm.error.detail

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ApmSlowQueryTraceDetailContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onQueryTimeRangeChange: (TimeFilter) -> Unit,
    private val viewModel: ApmSlowQueryTraceDetailViewModel,
) {
    /**
     * The arguments are passed by position, so their order must match the route's parameters.
     */
    @Composable
    operator fun invoke() {
        ApmSlowQueryTraceDetailRoute(scaffoldState, modifier, onBack, onQueryTimeRangeChange, viewModel)
    }
}
