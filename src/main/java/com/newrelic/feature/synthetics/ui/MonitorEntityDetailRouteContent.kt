/*
 * Holds every argument for the monitor entity detail route. When invoked inside a composition, it
 * passes them unchanged to MonitorEntityDetailRoute, so the route can be stored and called later
 * as one composable object.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * All fields are fixed at construction, so changing any callback or the view model needs a new
 * instance.
 */
internal class MonitorEntityDetailRouteContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onAction: (String) -> Unit,
    private val topBar: (String, String, String) -> Unit,
    private val bottomBar: (String, String, String) -> Unit,
    private val onEvent: (List<*>, String) -> Unit,
    private val viewModel: MonitorEntityDetailViewModel,
) {

    // Recomposes the route with the captured arguments
    @Composable
    public operator fun invoke() {
        MonitorEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onAction = onAction,
            topBar = topBar,
            bottomBar = bottomBar,
            onEvent = onEvent,
            viewModel = viewModel
        )
    }
}
