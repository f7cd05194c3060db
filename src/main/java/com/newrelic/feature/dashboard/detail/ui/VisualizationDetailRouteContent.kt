package com.newrelic.feature.dashboard.detail.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.ScaffoldState

/**
 * A composable function, equivalent to calling [VisualizationDetailRoute]
 */
internal val visualizationDetailRouteContent: @Composable (ScaffoldState, () -> Unit, (String) -> Unit, (String, String?) -> Unit, (String, String, String, String) -> Unit, VisualizationDetailViewModel) -> Unit =
    { scaffoldState, onBack, onNavigate, onEditQuery, logsAction, viewModel ->
        VisualizationDetailRoute(scaffoldState, onBack, onNavigate, onEditQuery, logsAction, viewModel)
    }
