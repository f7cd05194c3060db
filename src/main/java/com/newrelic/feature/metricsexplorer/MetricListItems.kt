/*
 * Fills a lazy list with one row per metric in the filtered state. Tapping a row or its arrow
 * button sends the metric's name to the logger, together with the timed set's guid and time. Which
 * logger slots receive the name depends on whether the first segmented button is selected, so this
 * list reads the same items that the segment toggles rewrite. Rows are clipped into one rounded
 * block, divided from each other, with a bottom spacer appended.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.list.ListItemWithButton
import app.metrics.Metric
import app.metrics.TimedMetrics

class MetricListItems(
    private val state: MutableState<List<Metric>>,
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val logger: Function5<String, String, String?, String?, String?, Unit>,
    private val timed: TimedMetrics
): Function1<LazyListScope, Unit> {
    override fun invoke(p: LazyListScope) {
        // Reads the list once, so the row count and every lookup by index use the same list; with
        // a null key, rows are identified by their position.
        state.value.let { metrics ->
            p.items(
                metrics.size,
                null,
                { metrics[it]; null }
            ) { listIndex ->
                val m = metrics[listIndex]
                // The row and its arrow button share this handler, so both taps log the same
                // values; items must hold at least one segment or the tap throws.
                val onMetricClick: () -> Unit = {
                    val addMetric2 = items[0].isSelected

                    when {
                        // With the first segment selected, the name and unit fill the third and
                        // fourth logger slots; otherwise the name goes in the fifth slot and those
                        // two stay null.
                        addMetric2 -> {
                            logger(
                                timed.guid, timed.time.toString(),
                                m.metricName, m.unit, null
                            )
                        }
                        else -> {
                            logger(
                                timed.guid,
                                timed.time.toString(), null, 
                                null, m.metricName
                            )
                        }
                    }
                }

                ListItemWithButton(
                    header = m.metricName,
                    content = MetricListItemEmptyContent,
                    onClick = onMetricClick,
                    button = {
                        IconButton(
                            onClick = {
                                onMetricClick()
                            },
                            modifier = Modifier.padding(4.dp),
                            content = MetricListItemArrowIcon
                        )
                    },
                    modifier = Modifier.composed {
                        // Index 0 gets rounded top corners, the final index gets rounded bottom
                        // corners and middle rows stay square; all rows share the surface-variant
                        // background.
                        when (listIndex) {
                            0 -> {
                                clip(RoundedCornerShape(25, 25, 0, 0))
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                            }
                            (state.value.size - 1) -> {
                                clip(RoundedCornerShape(0, 0, 25, 25))
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                            }
                            else -> {
                                clip(RoundedCornerShape(0, 0, 0, 0))
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                            }
                        }
                    }
                )

                // Dividers only separate rows, so none follows the last one.
                if (listIndex != state.value.size - 1) Divider()
            }
            // Added after the rows, so even an empty list still gets the spacer.
            p.item(content = MetricListBottomInsetSpacer)
        }
    }
}
