/*
 * Wraps one FormattedStackTraceText call in an object that holds every argument, so the Compose
 * runtime can invoke it again later with the same modifier, text, styles and type.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType

internal class FormattedStackTraceTextLambda(
    private val modifier: Modifier,
    private val text: String,
    private val spanStyle: SpanStyle?,
    private val stackTraceType: StackTraceType,
    private val textStyle: TextStyle,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, events: Int) {
        // On each invocation, 0x1 is ORed into the captured flags and the result goes through
        // updateChangedFlags, so the flags passed here differ from those first captured.
        com.newrelic.feature.errors_inbox.detail.FormattedStackTraceText(
            modifier = modifier,
            text = text,
            spanStyle = spanStyle,
            stackTraceType = stackTraceType,
            textStyle = textStyle,
            composer,
            changedFlags = updateChangedFlags(changedFlags or 0x1)
        )
    }
}
