package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

/**
 * Composable content function that delegates to [GenericVizDetailRoute].
 *
 * Stores the route parameters and renders the route again with them when
 * invoked.
 */
class GenericVizDetailRouteContent(
    private val scaffoldState: ScaffoldState,
    private val onBackClick: () -> Unit,
    private val onActionClick: (String) -> Unit,
    private val content: (String) -> Unit,
    private val title: String,
    private val viewModel: GenericVizDetailViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Renders the route again with the stored arguments on every invocation. They are passed
        // by position, so this order must match GenericVizDetailRoute's parameter list.
        GenericVizDetailRoute(
            scaffoldState,
            onBackClick,
            onActionClick,
            content,
            title,
            viewModel,
        )
    }
}
