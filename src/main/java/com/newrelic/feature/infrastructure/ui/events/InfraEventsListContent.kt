/*
 * Renders the events in a padded, full-size LazyColumn whose scroll position lives in the
 * caller-owned listState, drawing each event with InfraEventsListItem.
 */
package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import infrastructure.InfraEvent

class InfraEventsListContent(
    private val listState: LazyListState,
    private val events: List<InfraEvent>,
    private val color: Long,
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            state = listState
        ) {
            // With key null, items are keyed by position. isFirst and isLast mark the ends: with
            // three events, indices 0 and 2 are marked, and a single event is both first and last.
            itemsIndexed(
                items = events,
                key = null,
                contentType = { _, _ -> null }
            ) { index, event ->
                InfraEventsListItem(
                    event = event,
                    color = color,
                    isFirst = index == 0,
                    isLast = index == events.size - 1
                )
            }
        }
    }
}
