/*
 * Draws a row of labelled segments from SegmentedButtonData, one clickable row per item in list
 * order. A selected segment gets the surfaceVariant background and a leading icon, and its label
 * loses its start padding. A click sends the segment's index back through data.onClick. The
 * composable holds no selection state, so a change shows only when the caller passes items with
 * updated flags.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Icons2 as Icons
import com.newrelic.core.ui.icon

/**
 * A composable function that displays a segmented button with selectable segments.
 *
 * @param modifier The modifier to be applied to the segmented button.
 * @param data The data used to configure the segmented button, including the items and click handlers.
 */
@Composable
fun SegmentedButton(modifier: Modifier, data: SegmentedButtonData) {
    Surface(modifier = modifier) {
        // Minimum intrinsic height makes the row as tall as its tallest segment, which gives the
        // fillMaxHeight labels and dividers a bounded height to fill.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .background(MaterialTheme.colorScheme.surface),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            data.items.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .background(
                            if (item.isSelected) MaterialTheme.colorScheme.surfaceVariant
                            else MaterialTheme.colorScheme.surface
                        )
                        .clickable {
                            // Only unselected segments report a click
                            if (!item.isSelected)
                                // Because of the guard, the second argument here is always true.
                                data.onClick(index, !item.isSelected)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the selected segment gets the icon, so a segment with an icon is a
                    // selected one.
                    if (item.isSelected) {
                        icon(
                            Icons.Selected,
                            "selected",
                            Modifier.padding(8.dp),
                        )
                    }
                    // fillMaxHeight followed by wrapContentHeight centres the label vertically
                    // within the shared height. The start padding is 0 when selected because the
                    // icon's 8dp padding already spaces it, and 24dp otherwise.
                    Text(
                        text = item.label,
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(
                                start = if (item.isSelected) 0.dp else 24.dp,
                                top = 0.dp,
                                end = 24.dp,
                                bottom = 0.dp
                            ),
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
                // Dividers go only between segments. With three items, dividers follow indices 0
                // and 1 but not 2. An empty list draws nothing.
                if (index != data.items.size - 1)
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(MaterialTheme.colorScheme.onSurface)
                    )
            }
        }
    }
}
