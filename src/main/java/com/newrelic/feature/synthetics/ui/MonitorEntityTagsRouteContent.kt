package com.newrelic.feature.synthetics.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.tags.EntityTagsScreen
import com.newrelic.feature.tags.EntityTagsViewModel

@Composable
fun MonitorEntityTagsRouteContent(
    scaffoldState: ScaffoldState,
    onAction: () -> Unit,
    model: EntityTagsViewModel,
) {
    NrBackground {
        // EntityTagsScreen is drawn inside NrBackground, and modifier is passed explicitly as null
        // rather than as a Modifier.
        EntityTagsScreen(
            scaffoldState = scaffoldState,
            modifier = null,
            onAction = onAction,
            model = model
        )
    }
}
