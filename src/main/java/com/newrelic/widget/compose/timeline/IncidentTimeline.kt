/*
 * Renders a vertical incident timeline in Compose, with one row per TimelineData: the time on the
 * left, a dot in the middle and the message on the right. IncidentTimeline walks the list and
 * tells each Item whether it is first or last. Item passes those flags on to ItemDot, which draws
 * connector segments only toward neighbours that exist. All drawing uses the theme's
 * timelineColor, except the inner dot, which uses the item's own color when it is not null.
 */
package com.newrelic.widget.compose.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme2.timelineColor

/**
 * An empty list renders a zero-size Spacer instead of a padded Column, so it takes up no space.
 */
@Composable
fun IncidentTimeline(timelineData: List<TimelineData>) =
    if (timelineData.isEmpty()) Spacer(Modifier.size(0.dp))
    else Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // For a single item, index 0 is both first and last, so its dot gets no connectors. For
        // three items, only the middle one gets both.
        timelineData.forEachIndexed { index: Int, item: TimelineData ->
            Item(
                data = item,
                isFirst = index == 0,
                isLast = index == timelineData.size - 1
            )
        }

    }

@Composable
fun Item(data: TimelineData, isFirst: Boolean, isLast: Boolean) =
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        // Both texts use weight(1f), so they split the row width equally on either side of the
        // fixed 24dp dot. Ellipsis keeps each one on a single line.
        Text(
            text = data.time,
            modifier = Modifier
                .weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall
        )

        ItemDot(color = data.color, isFirst = isFirst, isLast = isLast)


        Text(
            text = data.message,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall
        )
    }

/**
 * Children of the 24dp Box are stacked, so each later child is drawn on top of the earlier ones.
 */
@Composable
fun ItemDot(color: Color?, isFirst: Boolean, isLast: Boolean) =
    Box(
        modifier = Modifier.size(24.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // The 16dp outer ring sits under the smaller inner dot.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.timelineColor)

                .padding(4.dp)
                .align(Alignment.Center)
        )

        // With a null color, the 6dp dot takes the ring's theme color and blends into it.
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(
                    color = color
                        ?: MaterialTheme.colorScheme.timelineColor
                )
                .padding(4.dp)
                .align(Alignment.Center)
        )


        // connector to the previous item
        if (!isFirst)
            // A 4x8dp segment at the top edge, leading toward the previous row.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(8.dp)
                    .background(MaterialTheme.colorScheme.timelineColor)
                    .align(Alignment.TopCenter)
            )

        // connector to the next item
        if (!isLast)
            // The same segment at the bottom edge, leading toward the next row.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(8.dp)
                    .background(MaterialTheme.colorScheme.timelineColor)
                    .align(Alignment.BottomCenter)
            )
    }
