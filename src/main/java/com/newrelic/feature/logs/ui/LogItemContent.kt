/*
 * Renders one log entry inside a column as a bold time label followed by its body. The size of the
 * filter list picks the body: either one highlighted key-and-value row per filter key, or a single
 * message line. Every value shown is looked up by key in the entry's attributes map.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chart3.LogEntry
import com.newrelic.core.nrql.domain.FilterItem
import format.TimeFormatter
import theme2.ColorTokens

/**
 * Composable that displays the content of a log item
 */
@Composable
internal fun ColumnScope.LogItemContent(
    log: LogEntry,
    modifier: Modifier,
    filters: List<FilterItem>,
) {
    val dateFormat = TimeFormatter.dateFormatForLogsStart
    // Entries stamped today show only a time. Older entries show a date instead.
    val formattedTimeA = if (TimeFormatter.isToday(log.timestamp)) {
        TimeFormatter.formatTime(log.timestamp)
    } else {
        TimeFormatter.formatDate(log.timestamp)
    }
    Text(
        text = formattedTimeA,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
        modifier = modifier,
    )
    // Three or more filters switch to per-key rows. With zero, one or two filters the plain
    // message is shown. For example, filters [timestamp, level, host] give rows for level and
    // host.
    if (filters.size > 2) {
        // timestamp is dropped because the label above already shows it. Duplicate keys produce
        // duplicate rows.
        filters.map { it.key }.filter { col -> col != "timestamp" }.forEach { colName ->
            Row(modifier = modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = " $colName ",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        background = ColorTokens.success,
                        color = ColorTokens.onPrimary,
                    ),
                    modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                )
                // A key with no matching attribute leaves the value after the colon empty.
                Text(text = " : ${log.attributes[colName]?.value ?: ""} ", style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface))
            }
        }
    } else {
        // Tries message first, then MESSAGE.message. A missing or non-String value shows "no
        // message".
        val	body = (log.attributes["message"]?.value ?: log.attributes["MESSAGE.message"]?.value) as? String
            ?: "no message"
        Text(
            text = body,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            modifier = modifier,
        )
    }
}
