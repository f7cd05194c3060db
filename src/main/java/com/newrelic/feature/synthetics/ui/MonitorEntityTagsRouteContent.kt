/*
 * Shows the entity tags screen on the app background, passing it the scaffold state and view
 * model.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

/**
 * onAction is given to the screen as its back-click handler.
 */
@Composable
fun MonitorEntityTagsRouteContent(
    scaffoldState: ScaffoldState,
    onAction: () -> Unit,
    model: EntityTagsViewModel,
) {
    NrBackground {
        // EntityTagsScreen is drawn inside NrBackground, with the default modifier.
        EntityTagsScreen(
            state = scaffoldState,
            onBackClick = onAction,
            viewModel = model
        )
    }
}
