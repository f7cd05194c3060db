/*
 * Builds the action area of the visualization detail top bar as a composable that is called with a
 * RowScope. It shows a time button whose click passes a time picker config string to onAdjustTime,
 * followed by an overflow menu. The menu gets one "Edit query N" entry per NRQL query, numbered
 * from 1, and each entry passes that query's NRQL text to onEditQuery. A homescreen entry is added
 * when the state supports it. The state must be GuidDataLoaded.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.events.GenericVizDetailUiState
import app.events.GuidDataLoaded
import app.icons.IconResource
import app.icons.Icons2
import app.lifecycle.OverflowMenuData
import com.newrelic.core.ui.OverflowMenu

/**
 * Composable function for the top action bar row of the visualization detail
 * screen. Shows the adjust-time action button and an overflow menu containing
 * an "Edit query" item per query and, when supported, a homescreen widget item.
 */
class GenericVizDetailActionsRow(
    private val state: GenericVizDetailUiState,
    private val onCreateWidget: () -> Unit,
    private val onAdjustTime: (String) -> Unit,
    private val onEditQuery: (String) -> Unit,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Filling the height makes the button as tall as the bar row it sits in.
        val modifier = Modifier.fillMaxHeight()
        IconButton(
            GenericVizDetailAdjustTimeAction(state, onAdjustTime),
            modifier,
        ) {
            GenericVizDetailIconContent(state).invoke()
        }
        var items = ArrayList<OverflowMenuData>()
        // Any state other than GuidDataLoaded throws ClassCastException here, before the menu is
        // built.
        var m = state as GuidDataLoaded
        // A null nrql list adds no edit entries; two queries yield "Edit query 1" and "Edit query
        // 2".
        m.nrql?.forEachIndexed { index, nrqlQuery ->
            items.add(
                OverflowMenuData("Edit query " + (index + 1), IconResource(Icons2.EDIT), "view nrql", onClick = GenericVizDetailQueryItemClick(onEditQuery, nrqlQuery))
            )
        }
        if (state.isHomescreenSupported) {
            var string = stringResource(R.string.explorer_actions_homescreen)
            var resources = IconResource(Icons2.HOMESCREEN)
            // Keyed on onCreateWidget, so the same click wrapper survives recompositions until the
            // callback changes.
            var labels = remember(onCreateWidget) { GenericVizDetailHomescreenClick(onCreateWidget) }
            items.add(
                OverflowMenuData(
                    string,
                    resources,
                    "create homescreen widget",
                    onClick = labels
                )
            )
        }
        // Edit entries always come first and the homescreen entry last.
        OverflowMenu(items = items)
    }
}
