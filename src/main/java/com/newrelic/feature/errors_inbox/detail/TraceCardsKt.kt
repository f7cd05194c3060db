/*
 * Turns one raw stack-trace string into styled Compose text and shows it in a flat card.
 * FormattedStackTraceText picks a branch by StackTraceType and rewrites the string. Most branches
 * add newlines before file names or parentheses, and zero-width spaces before dots, dollar signs
 * and slashes so long names can wrap. Each branch appends the result to an AnnotatedString.Builder
 * and adds span styles at indices found in that same rewritten string. A shared step then bolds
 * any label before the first ": ", and an optional caller style covers everything; all styling
 * goes through applyStyleToRange, which drops ranges whose start is invalid.
 */
package com.newrelic.feature.errors_inbox.detail

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.newrelic.common.NRLogger
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import java.util.Locale
import app.errors.model.TraceStackItem
import ui.theme.ThemeSpanStyles.BOLD_STYLE
import ui.theme.ThemeSpanStyles.ITALIC_STYLE
import ui.theme.ThemeSpanStyles.PRIMARY_CONTAINER_STYLE
import ui.theme.ThemeSpanStyles.PRIMARY_CONTAINER_STYLE_ALT
import ui.theme.ThemeSpanStyles.TERTIARY_STYLE
import ui.theme.ThemeSpanStyles.TERTIARY_STYLE_ALT
import ui.theme.ThemeSpanStyles.getSemiBoldStyle

@SuppressLint("RegexParsing")
@Composable
fun FormattedStackTraceText(
    modifier: Modifier = Modifier,
    text: String,
    style: SpanStyle? = null,
    type: StackTraceType = StackTraceType.unknown,
    textStyle: TextStyle = MaterialTheme.typography.bodySmall
) {
    // Read before the try because a composable call cannot sit inside a try/catch. The theme
    // choice is only used later by the http_error branch.
    val isDarkTheme = isSystemInDarkTheme()
    // The builder collects the text once per call, and every style index below is searched in
    // value after rewriting, so ranges are counted against the text that was actually appended.
    val builder = AnnotatedString.Builder()
    // Each branch rewrites value in place, and the catch block falls back to it.
    var value = text
    val stackTraceStyle =
        try {
            when (type) {
                StackTraceType.java -> {
                    // Java-specific normalization
                    value = value.replace("\t", "")
                    // Puts a newline before every "(", so "at a.B(B.java:5)" splits into the
                    // method and its source location.
                    value = value.replace(Regex("(\\()"), "\n\$1")
                    // U+200B zero-width space gives the text layout a break point before each dot
                    // and dollar sign without showing any visible character.
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    builder.append(value)

                    if (value.contains("caused by")) {
                        // Bolds only the first "caused by"; the search is case-sensitive, so
                        // "Caused by" is not matched.
                        applyStyleToRange(
                            builder,
                            BOLD_STYLE,
                            value.indexOf("caused by"),
                            value.indexOf("caused by") + "caused by".length,
                        )
                    }

                    if (value.contains("\n(")) {
                        applyStyleToRange(
                            builder,
                            getSemiBoldStyle(),
                            (value.indexOf("\n(") + 2),
                            value.indexOf(":"),
                        )
                    }
                }

                // For "/app/models/user.rb:12:in `save'" the greedy regex keeps everything up to
                // the last slash, then the file name, colon and line number, giving
                // "/app/models/\nuser.rb:\n12:in `save'" with the file name on its own line.
                StackTraceType.ruby -> {
                    // Ruby-specific formatting
                    value = value.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "\$1\n\$2\$3\n\$4")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    if (value.contains("\n")) {
                        // Styles from the first newline up to the last one, which is the file-name
                        // line; with only one newline the range is empty.
                        applyStyleToRange(
                            builder,
                            getSemiBoldStyle(),
                            value.indexOf("\n"),
                            value.lastIndexOf("\n"),
                        )
                    }
                }

                // The regex puts the last non-space run after a slash on its own line by adding a
                // newline before and after it.
                StackTraceType.dotNet -> {
                    // .NET-specific formatting
                    value = value.replace(Regex("(.*[\\\\\\/])(\\S+[^:])"), "\$1\n\$2\n")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    if (value.contains("\n")) {
                        // The range ends one character before the last "line"; without "line" the
                        // end is -2 and the guard skips it.
                        applyStyleToRange(
                            builder,
                            getSemiBoldStyle(),
                            value.indexOf("\n"),
                            value.lastIndexOf("line") - 1,
                        )
                    }
                }

                // Same split as the Ruby branch but with one inserted newline, so the line number
                // stays on the file-name line.
                StackTraceType.nodeJS -> {
                    // Node.js-specific formatting
                    value = value.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "\$1\n\$2\$3\$4")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    if (value.contains("\n")) {
                        if (value.contains(".js")) {
                            applyStyleToRange(
                                builder,
                                getSemiBoldStyle(),
                                value.indexOf("/\n"),
                                value.lastIndexOf(".js") + ".js".length,
                            )
                        }
                    }
                }

                // Like the .NET branch, but the last captured character must not be a comma, so
                // the split stops before the comma after the file part.
                StackTraceType.python -> {
                    // Python-specific formatting
                    value = value.replace(Regex("(.*[\\\\\\/])(\\S+[^,])"), "\$1\n\$2\n")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    if (value.contains("\n")) {
                        // Ends one character before the last comma; with no comma the end is -2
                        // and nothing is styled.
                        applyStyleToRange(
                            builder,
                            getSemiBoldStyle(),
                            value.indexOf("\n"),
                            value.lastIndexOf(",") - 1,
                        )
                    }
                }

                // Inserts a newline after the last slash that is followed by a non-space
                // character.
                StackTraceType.php -> {
                    // PHP-specific formatting
                    value = value.replace(Regex("(.*[\\\\\\/])(\\S)"), "\$1\n\$2")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    if (value.contains("\n")) {
                        // The +2 skips the slash and the newline, so bolding starts at the first
                        // character of the file name and runs through the last ".php".
                        applyStyleToRange(
                            builder,
                            BOLD_STYLE,
                            value.indexOf("/\n") + 2,
                            value.lastIndexOf(".php") + ".php".length,
                        )
                    }
                }

                // Go text is appended unchanged, with no zero-width spaces, so indices refer to
                // the raw input.
                StackTraceType.go -> {
                    // Go-specific formatting
                    builder.append(value)

                    // Emphasise the text between the last colon and the last closing parenthesis
                    if (value.contains(":") && value.contains(")")) {
                        // For "/src/main.go:42 (main.run)" this bolds "42 (main.run"; if the last
                        // colon comes after the last ")", start passes end and nothing is styled.
                        applyStyleToRange(
                            builder,
                            BOLD_STYLE,
                            value.lastIndexOf(":") + 1,
                            value.lastIndexOf(")"),
                        )
                    }
                }

                StackTraceType.elixir -> {
                    // Elixir-specific formatting
                    value = value.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "\$1\n\$2\$3\n\$4")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    // Two distinct newlines exist only when the regex matched, so text with a
                    // single newline stays unstyled.
                    if (value.contains("\n") && value.indexOf("\n") != value.lastIndexOf("\n")) {
                        applyStyleToRange(
                            builder,
                            getSemiBoldStyle(),
                            value.indexOf("\n"),
                            value.lastIndexOf("\n"),
                        )
                    }
                }

                StackTraceType.javascript -> {
                    // JavaScript-specific formatting
                    value = value.trim { it <= ' ' }
                    value = value.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "\$1\n\$2\$3\$4")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)

                    if (value.contains("\n")) {
                        if (value.contains(".js")) {
                            applyStyleToRange(
                                builder,
                                getSemiBoldStyle(),
                                value.indexOf("/\n"),
                                value.lastIndexOf(".js") + ".js".length,
                            )
                            // The same range gets both semi-bold and italic, and the two spans
                            // combine.
                            applyStyleToRange(
                                builder,
                                ITALIC_STYLE,
                                value.indexOf("/\n"),
                                value.lastIndexOf(".js") + ".js".length,
                            )
                        }
                    }

                    // Stylize the whole string when it starts with "at "
                    if (value.startsWith("at ")) {
                        // Whole-string italic is layered on top of the ranges above.
                        applyStyleToRange(
                            builder,
                            ITALIC_STYLE,
                            0,
                            value.length,
                        )
                    }
                }

                StackTraceType.http_error -> {
                    // HTTP error formatting
                    value = value.replace("\t", "")
                    value = value.replace(Regex("(\\()"), "\n\$1")
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")

                    when {
                        // Marker prefixes pick the style and are removed before appending; a
                        // request method is shown upper-cased in the tertiary colour for the
                        // current theme.
                        value.startsWith("NR|requestMethod") -> {
                            value = value.replace("NR|requestMethod", "")
                            builder.append(value.uppercase(Locale.ROOT))
                            applyStyleToRange(
                                builder,
                                if (isDarkTheme) TERTIARY_STYLE else TERTIARY_STYLE_ALT,
                                0,
                                value.length,
                            )
                        }
                        // A response body is appended as-is and shown in italics.
                        value.startsWith("NR|responseBody") -> {
                            value = value.replace("NR|responseBody", "")
                            builder.append(value)
                            applyStyleToRange(
                                builder,
                                ITALIC_STYLE,
                                0,
                                value.length,
                            )
                        }
                        else -> {
                            // Any other http_error text is shown lower-cased in the
                            // primary-container colour, but the searches below still run on value
                            // in its original case.
                            builder.append(value.lowercase(Locale.ROOT))
                            applyStyleToRange(
                                builder,
                                if (isDarkTheme) PRIMARY_CONTAINER_STYLE else PRIMARY_CONTAINER_STYLE_ALT,
                                0,
                                value.length,
                            )
                        }
                    }

                    if (value.contains("caused by")) {
                        applyStyleToRange(
                            builder,
                            BOLD_STYLE,
                            value.indexOf("caused by"),
                            value.indexOf("caused by") + "caused by".length,
                        )
                    }

                    // Emphasise the URL, or the text from the first line break up to the first colon
                    when {
                        value.startsWith("http://") || value.startsWith("https://") -> {
                            // For a URL, semi-bold runs from the start to the first blank line;
                            // with no "\n\n" the end is -1 and the guard skips it.
                            applyStyleToRange(
                                builder,
                                getSemiBoldStyle(),
                                0,
                                value.indexOf("\n\n"),
                            )
                        }
                        value.contains("\n\n") -> {
                            // Otherwise semi-bold runs from the first newline to the first colon.
                            applyStyleToRange(
                                builder,
                                getSemiBoldStyle(),
                                value.indexOf("\n"),
                                value.indexOf(":"),
                            )
                        }
                    }
                }

                else -> {
                    // Default formatting
                    value = value.replace(".", "\u200b.")
                    value = value.replace("$", "\u200b$")
                    value = value.replace("/", "\u200b/")
                    builder.append(value)
                }
            }

            // This step applies after every branch: "Error: boom" gets "Error" bolded, in addition
            // to any branch styling.
            if (value.contains(": ")) {
                applyStyleToRange(
                    builder,
                    BOLD_STYLE,
                    0,
                    value.indexOf(": "),
                )
            }

            // A caller-supplied style is added last, over the full text and on top of all branch
            // styles.
            style?.let {
                applyStyleToRange(builder, it, 0, value.length)
            }

            builder.toAnnotatedString()
        } catch (e: Exception) {
            // Any exception from rewriting or styling is logged, and the text is shown without
            // styles in whatever state value had reached when the failure happened.
            NRLogger.logError("AnnotatedStringsTraceDetail", e)
            AnnotatedString(value)
        }
    // Span styles from the annotated string are drawn over textStyle, which defaults to the
    // theme's bodySmall.
    Text(stackTraceStyle, modifier = modifier, style = textStyle)
}

@Composable
fun StackTraceCard(
    modifier: Modifier,
    type: StackTraceType,
    traceStackItem: TraceStackItem,
) {
    // The card is rectangular, surface-coloured and has zero elevation. Its content is whatever
    // StackTraceCardLambda(traceStackItem, type) returns, invoked with the card's column scope.
    Card(
        modifier = modifier,
        shape = RectangleShape,
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        content = {
            StackTraceCardLambda(traceStackItem, type)(this)
        },
    )
}

/**
 * Every styling call goes through this function, and callers pass raw indexOf results. A failed
 * search (-1) or a start past the end is dropped here instead of being passed to addStyle.
 */
fun applyStyleToRange(
    builder: AnnotatedString.Builder,
    style: SpanStyle,
    start: Int,
    end: Int,
) {
    // Only start is checked; end is passed through unchanged.
    if (start >= 0 && start <= end) {
        builder.addStyle(style, start, end)
    }
}
