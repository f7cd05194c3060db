/*
 * Fills a dropdown menu with one row per sort option. Each row shows the option's label, a check
 * mark when the option equals selectedOption, and a click action that reports the tap, closes the
 * menu and passes the option to onSelect. All rows share the same reporting, callback and expanded
 * state, so choosing any row collapses the whole menu.
 */
package com.pribeto.feature.dashboard.list.ui

import analytics.reporting.ReportingPair
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

/** Sort options menu rows with tracked selection and dividers between rows. */
internal class SortOptionsMenuContent(
    private val options: List<SortOption>,
    private val reporting: ReportingPair,
    private val onSelect: (SortOption) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val selectedOption: SortOption
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Rows appear in the list's order, and an empty list composes nothing.
        options.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = { SortOptionLabel(option)() },
                onClick = SelectSortOptionAction(reporting, option, onSelect, expanded),
                colors = MenuDefaults.itemColors(textColor = MaterialTheme.colorScheme.onSurface),
                leadingIcon = { SelectedOptionIcon(option, selectedOption)() }
            )
            // Dividers go only between rows. With three options lastIndex is 2, so dividers follow
            // indexes 0 and 1, and a single option gets none.
            if (index < options.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        }
    }
}
