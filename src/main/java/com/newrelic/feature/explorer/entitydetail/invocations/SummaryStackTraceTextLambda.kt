/*
 * Renders an invocation's stack trace as styled text. It trims the trace and moves each file name
 * onto its own line after its path. It adds break points before separators, then applies bold,
 * italic and size spans. Any failure falls back to the text without styles.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import data.DataResultHeader
import ui.theme.ThemeSpanStyles
import com.newrelic.common.NRLogger
import com.newrelic.feature.explorer.entitydetail.errordetail.addStyleInRange
import kotlin.jvm.internal.Lambda

internal class SummaryStackTraceTextLambda(
    private val header: DataResultHeader?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked bits equal 2, no parameters changed. If the composer is also skipping,
        // the whole body is skipped.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1206929661,
                    changed,
                    -1,
                    "com.newrelic.feature.explorer.entitydetail.invocations.InvocationDetailSummaryContent.<anonymous>.<anonymous>.<anonymous> (InvocationDetailContent.kt:162)"
                )
            }
            // A null header or null stack trace gives an empty string, which still renders an
            // empty Text.
            var stackTrace: String = this.header?.stackTrace ?: ""

            Text(
                text = try {
                    // Characters at or below space are trimmed from both ends, so control
                    // characters go as well as spaces.
                    stackTrace = stackTrace.trim { it <= ' ' }
                    // Group 1 takes the path greedily, up to the last slash or backslash before
                    // "name:digits:". Groups 2 to 4 keep the file name, colon and line number. For
                    // example, "at f (/srv/app/index.js:12:5)" becomes "at f (/srv/app/" then a
                    // newline, then "index.js:12:5)".
                    val regex = """(.*[\\\/])([^:]+)(:)([0-9]+:)""".toRegex()
                    stackTrace = regex.replace(stackTrace, "$1\n$2$3$4")

                    // Zero-width spaces let long paths wrap at separators.
                    stackTrace = stackTrace.replace(".", "\u200B.", false)
                    stackTrace = stackTrace.replace("$", "\u200B$", false)
                    stackTrace = stackTrace.replace("/", "\u200B/", false)

                    val builder2 = AnnotatedString.Builder()
                    builder2.append(stackTrace)

                    // The range runs from the first slash that ends a path, just before the
                    // inserted newline, through the last ".js". This covers the file name. The
                    // zero-width spaces sit before the "/" and ".", so both searches still match.
                    if (stackTrace.contains("\n") && stackTrace.contains(".js")) {
                        addStyleInRange(
                            builder2,
                            ThemeSpanStyles.SEMI_BOLD_STYLE,
                            stackTrace.indexOf("/\n"),
                            stackTrace.lastIndexOf(".js") + 3
                        )
                        // The same range is styled twice, so the file name gets semi-bold and
                        // italic together.
                        addStyleInRange(
                            builder2,
                            ThemeSpanStyles.ITALIC_STYLE,
                            stackTrace.indexOf("/\n"),
                            stackTrace.lastIndexOf(".js") + 3
                        )
                    }

                    // A trace that begins with "at " is italicised along its whole length.
                    if (stackTrace.startsWith("at ")) {
                        addStyleInRange(
                            builder2,
                            ThemeSpanStyles.ITALIC_STYLE,
                            0,
                            stackTrace.length
                        )
                    }

                    // Every trace gets a 10sp font across its full length, whatever other styles
                    // were applied.
                    addStyleInRange(
                        builder2,
                        SpanStyle(fontSize = 10.sp),
                        0,
                        stackTrace.length
                    )

                    builder2.toAnnotatedString()
                } catch (ex: Exception) {
                    NRLogger.recordHandledException(ex)
                    AnnotatedString(stackTrace)
                },
                composer,
                0,
                0
            )
            // This closes the trace event opened above. It runs only when the body was not
            // skipped.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    }
}
