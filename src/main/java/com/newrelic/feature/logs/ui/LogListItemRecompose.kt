/*
 * Holds a log entry, its filters, its index and a click callback. Its composable invoke passes all
 * four unchanged to LogListItem.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.runtime.Composable
import app.chart3.LogEntry
import com.newrelic.core.nrql.domain.FilterItem

/*
re-runs LogListItem with the same arguments when its scope recomposes
 */
internal class LogListItemRecompose (
    private val log: LogEntry,
    private val filters: List<FilterItem>,
    private val index: Int,
    private val onItemClick: (String) -> Unit,
) {

    @Composable
    operator fun invoke() {

        @Suppress("ComposableNaming")
        LogListItem(
            log = log,
            filters = filters,
            index = index,
            onItemClick = onItemClick,
        )
    }
}
