/*
 * Gives every stack trace item a null content type.
 */
package com.newrelic.feature.errors_inbox.detail

import app.errors.model.TraceStackItem

internal object StackTraceItemNoContentType : (TraceStackItem) -> Any? {
    override fun invoke(item: TraceStackItem): Any? = null
}
