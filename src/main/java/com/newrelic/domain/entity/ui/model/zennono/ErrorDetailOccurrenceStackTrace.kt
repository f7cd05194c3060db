/*
 * Carries stack items, their StackTraceType and a loading flag; by default the list is empty, the
 * type is unknown and isLoading is true.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep
import app.errors.model.TraceStackItem
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType

@Keep
data class ErrorDetailOccurrenceStackTrace(
    val stackTrace: List<TraceStackItem> = emptyList(),
    val stackTraceType: StackTraceType = StackTraceType.unknown,
    val isLoading: Boolean = true
)
