/*
 * Draws one cell of a log row as a lazy list item, where the item index picks the cell. Map rows
 * have three fixed cells: index 0 is a log-level color dot with the formatted time, 1 is the
 * message cut to 15 characters, and 2 lists every non-null column as a key badge followed by its
 * value. Other rows show one column per index, with the timestamp column moved to the end. Every
 * cell goes through LogRowItemMeasure, which records the widest width seen per index in
 * columnWidths, so cells with the same index share one width.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import theme2.ColorTokens
import theme2.ColorSchemeHolder.getLogLevelColor
import format.TimeFormatter

internal class LogRowItemContent(
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val isMapRow: Boolean,
    private val rowData: Map<String, Any?>,
    private val columns: List<Pair<String, Any?>>,
) {
    /**
     * For map rows, an index above 2 still measures an empty padded row. For other rows, index
     * must stay below the count of reordered columns.
     */
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Keyed on index and the map, so a cell keeps its measure object across recompositions and
        // gets a new one only when its index or the map instance changes.
        val measure = remember(index, columnWidths) {
            LogRowItemMeasure(
                columnWidths,
                index,
            )
        }
        // The layout step sits outside the padding, so it measures the padded content, and
        // vertical padding adds no width. For example, a 90px cell whose index has a stored width
        // of 120px is laid out 120px wide, with its content at the start.
        Row(
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.surface,
                )
                .width(
                    IntrinsicSize.Max,
                )
                .layout(
                    measure,
                )
                .padding(
                    vertical = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isMapRow) {
                when (index) {
                    0 -> {
                        // A missing timestamp, or one that is not a Double, becomes 0. A Double is
                        // truncated, so 1500.9 becomes 1500.
                        val ts = (rowData["timestamp"] as? Double)?.toLong() ?: 0L

                        // TimeFormatter.fitsShortFormat picks the short or long form. The
                        // timestamp column of other rows makes the same choice.
                        val time = if (TimeFormatter.fitsShortFormat(ts))
                            TimeFormatter.formatShort(ts)
                        else
                            TimeFormatter.formatLong(ts)

                        // Color dot
                        Surface(
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    end = 4.dp,
                                )
                                .size(12.dp)
                                .clip(
                                    RoundedCornerShape(2.dp),
                                ),
                            color = rowData.getLogLevelColor(),
                            content = {},
                        )

                        // Time
                        Text(
                            text = time,
                            modifier = Modifier.padding(
                                end = 8.dp,
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }

                    1 -> {
                        // A null or absent message becomes an empty string rather than the text
                        // "null".
                        val messageValue = rowData["message"]?.toString().orEmpty()
                        // A message over 15 characters keeps its first 15 and gains an ellipsis,
                        // so a 40-character message shows 16 characters. One of exactly 15
                        // characters is left as it is.
                        val truncated = if (messageValue.length > 15) {
                            messageValue.substring(0, 15) + "…"
                        } else {
                            messageValue
                        }

                        // Passes false as the second argument, as non-map cells do. The key/value
                        // cell passes true.
                        Text(
                            buildLogValueString(truncated, false),
                            modifier = Modifier.padding(
                                horizontal = 8.dp,
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }

                    2 -> {
                        // Walks columns in list order but reads each value from rowData by key,
                        // ignoring the pair's own value. A key whose value is null or missing gets
                        // neither badge nor text.
                        columns.forEach { (key, _) ->
                            val value = rowData[key]
                            if (value != null) {
                                // The key is wrapped in spaces and drawn in onPrimary on the
                                // success color, with a 4dp rounded clip.
                                Text(
                                    text = " $key: ",
                                    modifier = Modifier.clip(
                                        RoundedCornerShape(
                                            4.dp,
                                        ),
                                    ),
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelMedium.copy(
                                        color = ColorTokens.onPrimary,
                                        background = ColorTokens.success,
                                    ),
                                )
                                // The value follows its badge directly, with no padding between
                                // pairs.
                                Text(
                                    buildLogValueString(value.toString(), true),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                        }
                    }

                    else -> {}
                }
            } else {
                // The timestamp column, if the row has one, is moved to the end
                val columnNames = columns.map { it.first }
                // With no timestamp column, indexOf gives -1, getOrNull(-1) gives null and
                // listOfNotNull drops it. The list is then empty and the order below stays
                // unchanged.
                val timestampColumn = listOfNotNull(columns.getOrNull(columnNames.indexOf("timestamp")))
                // For example, [timestamp, level, message] becomes [level, message, timestamp]. If
                // several columns are named timestamp, all of them are removed and only the first
                // is appended, so the list gets shorter.
                val orderedColumns = columns.filter { it.first != "timestamp" } + timestampColumn
                // Indexing past the end of the reordered list throws.
                if (orderedColumns[index].first == "timestamp") {
                    // The time comes from rowData, not from the column pair's value.
                    val ts = (rowData["timestamp"] as? Double)?.toLong() ?: 0L

                    val time = if (TimeFormatter.fitsShortFormat(ts))
                        TimeFormatter.formatShort(ts)
                    else
                        TimeFormatter.formatLong(ts)

                    // Color dot
                    Surface(
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                end = 4.dp,
                            )
                            .size(12.dp)
                            .clip(
                                RoundedCornerShape(2.dp),
                            ),
                        color = rowData.getLogLevelColor(),
                        content = {},
                    )

                    // Time
                    Text(
                        text = time,
                        modifier = Modifier.padding(
                            end = 8.dp,
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelMedium,
                    )
                } else {
                    // Other cells show the pair's value from columns, not from rowData. A null
                    // value prints as "null".
                    Text(
                        buildLogValueString(orderedColumns[index].second.toString(), false),
                        modifier = Modifier.padding(
                            horizontal = 8.dp,
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}
