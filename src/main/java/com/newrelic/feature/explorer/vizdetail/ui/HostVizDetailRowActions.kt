/*
 * Fills the loaded detail screen's app bar row with a time button and an overflow menu. The
 * button's content comes from HostVizDetailTimeIcon and its click from HostVizDetailTimeClick. The
 * menu lists one edit entry per NRQL query, each sending that query's text to onViewNrql, followed
 * by a create-widget entry only when the state supports homescreen widgets.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.events.HostVizDetailUiState
import app.events.WidgetDataLoaded
import app.icons.Icons2
import app.icons.IconResource
import app.lifecycle.OverflowMenuData
import com.newrelic.core.ui.OverflowMenu

internal class HostVizDetailRowActions(
    private val state: HostVizDetailUiState,
    private val onCreateHomescreenWidget: () -> Unit,
    private val onTimeChanged: (String) -> Unit,
    private val onViewNrql: (String) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val buttonModifier = Modifier.fillMaxHeight()
        // State must be WidgetDataLoaded; any other state makes this cast throw, as it does in the
        // time click and time icon classes.
        val currentState = state as WidgetDataLoaded
        IconButton(onClick = HostVizDetailTimeClick(state, onTimeChanged), modifier = buttonModifier) {
            HostVizDetailTimeIcon(state)()
        }
        val items = mutableListOf<OverflowMenuData>().apply {
            // Titles count from one, so two queries give Edit query 1 and Edit query 2; a null
            // list adds no edit entries.
            currentState.nrql?.forEachIndexed { index, query ->
                add(
                    OverflowMenuData(
                        title = "Edit query ${index + 1}",
                        icon = IconResource(Icons2.EDIT),
                        iconContentDescription = "view nrql",
                        onClick = HostVizDetailViewNrqlAction(onViewNrql, query)
                    )
                )
            }
            if (currentState.isHomescreenSupported) {
                // Added after the query entries, so it always sits last in the menu.
                add(
                    OverflowMenuData(
                        title = stringResource(R.string.create_homescreen_widget),
                        icon = IconResource(Icons2.HOMESCREEN),
                        iconContentDescription = "create homescreen widget",
                        onClick = HostVizDetailCreateWidgetAction(onCreateHomescreenWidget)
                    )
                )
            }
        }
        OverflowMenu(items = items)
    }
}
