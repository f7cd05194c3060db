/*
 * Renders a favorite entity as a list item: a header drawn by ListItemWithButton, followed by the
 * entity's summary metrics. One variant stacks each metric as a labelled row, with dividers
 * between rows. The other shows only the formatted values in a single horizontally scrolling row,
 * using a ScrollState the caller supplies. Both put the click handler on the outer Column and pass
 * a null onClick to the header, so onAction is wired to the whole item rather than to the header.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.list.ListItemWithButton

/**
 * The caller's modifier goes to the header, not to the outer clickable Column. A null
 * leadingContent or trailingContent becomes an empty lambda, so the header always receives both
 * slots.
 */
@Composable
fun FavoriteListItemWithSummaryMetrics(
    modifier: Modifier,
    title: String,
    description: String,
    summaryMetrics: List<Entity.SummaryMetricEntity.SummaryMetric>?,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    onAction: () -> Unit,
) =
    Column(
        modifier = Modifier.clickable(onClick = { onAction() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onClick is null here because taps are handled by the enclosing Column's clickable
        // modifier.
        ListItemWithButton(
            modifier = modifier,
            header = title,
            subtitle = description,
            content = leadingContent ?: {},
            button = trailingContent ?: {},
            onClick = null,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null or empty metrics list renders no rows, leaving just the header.
            summaryMetrics?.forEachIndexed { index, summaryMetric ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            end = (16).dp,
                            bottom = 8.dp,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title whatever width the value text leaves over. A long
                    // title therefore wraps, then ellipsizes after three lines, while the value
                    // keeps its full width.
                    Text(
                        text = summaryMetric.title,
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                            ).weight(1f),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // The value is slightly more opaque than the title (0.9 versus 0.8 alpha), so
                    // it stands out a little against its label.
                    Text(
                        text = summaryMetric.formattedValue,
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                                end = 8.dp,
                            ),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // A divider goes only between rows, never after the last one. For example, with 3
                // metrics, dividers follow indexes 0 and 1, but not index 2 because 2 is not less
                // than 3 - 1.
                if (index < summaryMetrics.size - 1) {
                    Divider(
                        thickness = 0.5f.dp
                    )
                }
            }
        }
    }

/**
 * Same header as the labelled variant, but the metrics show as values only. The caller owns
 * scrollState, so the row's scroll position is held outside this composable.
 */
@Composable
fun FavoriteListItemWithSummaryMetricsNoLabels(
    modifier: Modifier,
    title: String,
    description: String,
    summaryMetrics: List<Entity.SummaryMetricEntity.SummaryMetric>?,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    onAction: () -> Unit,
    scrollState: ScrollState
) =
    Column(
        modifier = Modifier.clickable(onClick = { onAction() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passes a card elevation of 2.dp by default and 4.dp when pressed, which the labelled
        // variant leaves at the header's default.
        ListItemWithButton(
            modifier = modifier,
            header = title,
            subtitle = description,
            content = leadingContent ?: {},
            button = trailingContent ?: {},
            onClick = null,
            elevation = CardDefaults.elevatedCardElevation(2.dp, 4.dp)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's modifier is applied here as well as to the header, so any size or
            // padding it carries affects both. horizontalScroll lets values wider than the screen
            // be swiped instead of squeezed.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = (8).dp,
                        bottom = 16.dp,
                    )
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only formattedValue is shown, with no title. A null list leaves the row empty.
                summaryMetrics?.forEach { summaryMetric ->
                    Text(
                        text = summaryMetric.formattedValue,
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                            ).weight(1f),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.9f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
