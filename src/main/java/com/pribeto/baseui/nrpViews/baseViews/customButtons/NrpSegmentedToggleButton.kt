package com.pribeto.baseui.nrpViews.baseViews.customButtons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A row of pill buttons, one per item; the selected item is filled with backgroundColor and
 * onItemSelected gets the tapped item.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NrpSegmentedToggleButton(
    items: List<String>,
    selectedItem: String,
    onItemSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        NrpSegmentedToggleButtonContent(ArrayList(items), selectedItem, backgroundColor, onItemSelected)
    }
}
