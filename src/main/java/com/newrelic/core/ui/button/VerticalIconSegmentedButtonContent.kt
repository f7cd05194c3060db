/*
 * Draws a vertical strip of 46.dp square icon tiles, one per item of the state, with a 1.dp
 * divider between neighbours. A selected tile uses the primary colour with an onPrimary icon,
 * while the others get a faint inverseSurface tint and an onSurface icon. Taps go to the state's
 * onClick with the tile's index, but only for tiles not already selected. The highlighted tile
 * changes only when the caller updates the items.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.theme.icon.composableIcon
import ui.controls.VerticalSegmentedButtonData

@Composable
internal fun VerticalIconSegmentedButtonContent(
    state: VerticalSegmentedButtonData
){
    // Intrinsic minimum width and height make the column only as large as its tiles, so each
    // full-width divider spans the 46.dp tile width rather than all the available width.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        state.items.forEachIndexed { index, item ->
            val backgroundColor = if (item.isSelected) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.1f)
            // The click only fires when the item is unselected, so the second argument passed to
            // onClick is always true.
            Column(
                modifier = Modifier
                    .size(46.dp)
                    .background(backgroundColor)
                    .clickable(
                        // Only an unselected item reports a click
                        onClick = { if (!item.isSelected) state.onClick(index, !item.isSelected) }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                composableIcon(
                    icon = item.icon,
                    tint = if (item.isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    contentDescription = item.label
                )
            }
            // Dividers sit only between tiles: three items give two dividers, and none follows the
            // last tile.
            if (index != state.items.size - 1) Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.onSurface)
            )
        }
    }
}
