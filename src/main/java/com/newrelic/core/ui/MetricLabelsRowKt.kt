/*
 * Draws a horizontally scrollable row of bold, dimmed metric labels, showing only the leading
 * entries of the list up to the selected count. The caller owns the ScrollState, so the scroll
 * position survives recomposition and can be read or driven from outside.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun MetricLabelsRow(data: List<String>, selected: Int, scrollState: ScrollState) {
    // Padding precedes horizontalScroll, so the margins stay fixed around the scrolling viewport
    // instead of scrolling with the labels.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // selected is a count, not an index: with five labels and selected 3, subList(0, 3) shows
        // the first three. Zero gives an empty row, while a negative value or one above data.size
        // makes subList throw IndexOutOfBoundsException.
        data.subList(0, selected).forEach { value ->
            Text(
                text = value,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f, true),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Bold
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
