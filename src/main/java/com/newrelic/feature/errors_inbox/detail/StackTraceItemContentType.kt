/*
 * Maps a row index to a lazy-list content type by looking up that item and passing it to the given
 * per-item function.
 */
package com.newrelic.feature.errors_inbox.detail

import app.errors.model.TraceStackItem

internal class StackTraceItemContentType(
    private val noContentType: StackTraceItemNoContentType,
    private val items: List<TraceStackItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = noContentType(items[index])
}
