/*
 * Adds one lazy-list row per stack trace item to a LazyListScope, joining the index-based
 * content-type and row builders over the same list.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.lazy.LazyListScope
import app.errors.model.TraceStackItem
import ui.theme.StackTraceDetailState

internal class StackTraceItemsListScope(
    private val items: List<TraceStackItem>,
    private val state: StackTraceDetailState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count and both index lambdas use the same list, so indexes stay within 0 until
        // items.size. With a null key, rows are identified by position.
        scope.items(
            count = items.size,
            key = null,
            contentType = StackTraceItemContentType(StackTraceItemNoContentType, items),
            itemContent = StackTraceItemContent(items, state),
        )
    }
}

/** The stack trace rows of [state] for a LazyColumn's content. */
internal fun List<TraceStackItem>.StackTraceItems(state: StackTraceDetailState): LazyListScope.() -> Unit =
    StackTraceItemsListScope(this, state)
