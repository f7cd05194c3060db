/*
 * Shows a small label above a row of filter chips built from the given FilterItem list, for use
 * inside a bottom sheet. Each chip carries its item's key, so a click is matched back to the item,
 * which is passed to onSelect before the sheet is hidden in the supplied scope. The class holds no
 * selection state of its own: chip selection comes only from each item's isSelected, so the caller
 * must supply a fresh list for the chips to change.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter2.FilterChipData
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.filter.FilterChipRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class InvocationControlPanelItems(
    val items: List<FilterItem>,
    val onSelect: (FilterItem) -> Unit,
    val scope: CoroutineScope,
    val sheetState: SheetState
) {

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "Duration chart filter",
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall
            )
            // The click lookup uses firstOrNull on key, so if two items share a key only the first
            // is ever selected, and a key with no match does nothing.
            FilterChipRow(
                modifier = Modifier.fillMaxWidth(),
                chips = items.map { FilterChipData(it.label, it.key, it.isSelected) },
                onChipClick = { chip ->
                    items.firstOrNull { it.key == chip.key }?.let {
                        onSelect(it)
                        // onSelect runs before the hide starts; hide() suspends, so it has to run
                        // in a coroutine.
                        scope.launch {
                            sheetState.hide()
                        }
                    }
                })
        }
    }
}
