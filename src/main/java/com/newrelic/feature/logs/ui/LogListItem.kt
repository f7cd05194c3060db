/*
 * Draws one log row as a full-width clickable card holding LogItemContent, with a tap handler that
 * LogItemClickAction builds from the callback and the log, and an elevation that alternates by row
 * index.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.list.ListCard
import app.chart3.LogEntry
import com.newrelic.core.nrql.domain.FilterItem

@Composable
fun LogListItem(
    log: LogEntry,
    filters: List<FilterItem>,
    index: Int,
    onItemClick: (String) -> Unit
) {
    // Row depth alternates by index: index 4 gives 0 dp and index 3 gives 1 dp. A negative odd
    // index leaves a remainder of -1, so it is treated as odd too.
    val isEven = index % 2 == 0
    val elevation = if (isEven) {
        CardDefaults.cardElevation(defaultElevation = 0.dp)
    } else {
        CardDefaults.cardElevation(defaultElevation = 1.dp)
    }
    val contentModifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
    ListCard(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = LogItemClickAction(onItemClick, log)),
        elevation = elevation
    ) {
        LogItemContent(
            log = log,
            modifier = contentModifier,
            filters = filters
        )
    }
}
