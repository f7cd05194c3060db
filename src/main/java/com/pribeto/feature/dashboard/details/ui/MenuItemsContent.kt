/*
 * Builds the dropdown rows, one menu item per label pair. Each row uses MenuItemText for its text
 * and a MenuItemClick that carries the pair's list index. A tap therefore updates the shared
 * selected index and closes the shared menu state.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MenuItemsContent(
    private val items: List<Pair<String, String>>,
    private val tracker: ReportingPair,
    private val selectedLabelState: MutableState<Int?>,
    private val menuExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        items.forEachIndexed { index, pair ->
            DropdownMenuItem(
                text = { MenuItemText(pair)() },
                onClick = MenuItemClick(tracker, pair, selectedLabelState, index, menuExpanded),
            )
        }
    }
}
