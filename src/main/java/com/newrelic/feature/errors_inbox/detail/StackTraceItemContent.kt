/*
 * Builds the row composable for a lazy list of stack trace items, drawing a full-width card for
 * the item at the given index.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.errors.model.TraceStackItem
import ui.theme.StackTraceDetailState

/**
 * The index must lie within items, and every card takes the same trace type from state.
 */
internal fun StackTraceItemContent(
    items: List<TraceStackItem>,
    state: StackTraceDetailState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    StackTraceCard(
        modifier = Modifier.fillMaxWidth(),
        type = state.occurrenceStackTrace.stackTraceType,
        traceStackItem = items[index],
    )
}
