/*
 * Stores the scaffold state, modifier, callbacks and view model given at construction. When
 * invoked inside composition, it renders ApmErrorTraceDetailRoute with them.
 */
package com.newrelic.feature.apm.error.detail

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ApmErrorTraceDetailContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onQueryTimeRangeChange: (TimeFilter) -> Unit,
    private val viewModel: ApmErrorTraceDetailViewModel,
) {
    /**
     * Can only be called from a composable context. Each call passes the same stored values.
     */
    @Composable
    operator fun invoke() {
        ApmErrorTraceDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onQueryTimeRangeChange = onQueryTimeRangeChange,
            viewModel = viewModel,
        )
    }
}
