/*
 * Holds the arguments of one StackTraceCard call so the Compose runtime can run it again with the
 * same modifier, type and item.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import app.errors.model.TraceStackItem

internal class StackTraceCardRestartLambda(
    private val modifier: Modifier,
    private val stackTraceType: StackTraceType,
    private val stackTraceItem: TraceStackItem,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // Before each call, the lowest bit is ORed into the captured flags and the result is
        // passed through updateChangedFlags.
        StackTraceCard(
            modifier = modifier,
            stackTraceType = stackTraceType,
            stackTraceItem = stackTraceItem,
            composer,
            changedFlags = updateChangedFlags(changedFlags or 0x1)
        )
    }
}
