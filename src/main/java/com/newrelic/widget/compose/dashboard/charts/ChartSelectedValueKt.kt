/*
 * Shows the selected chart value as an optional coloured dot beside two lines, a label and a
 * value, all read from a SnapshotStateMap. Because the map is snapshot state, changing any of its
 * entries makes this row recompose with the new selection.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ChartSelectedValue(
    map: SnapshotStateMap<String, Any>,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {

        // The "visible" entry must be a Boolean, and a missing key or another type makes this cast
        // throw. When it is false, only the dot is hidden and both texts still show.
        if (map["visible"] as Boolean) {
            // The "color" entry is read as a packed ARGB Int and drawn as a 12 dp circle.
            Box(
                modifier = Modifier
                    .size(
                        size = 12.dp,
                    )
                    .clip(
                        shape = CircleShape,
                    )
                    .background(
                        color = Color(
                            color = map["color"] as Int,
                        ),
                    ),
            )
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Entries become text through toString, so a missing "label" or "value" shows as
            // "null" instead of failing. Each line is cut to one row and centred across the full
            // width.
            Text(
                text = map["label"].toString(),
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = map["value"].toString(),
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
