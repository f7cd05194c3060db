/*
 * Renders error-trace details as Compose text and cards. FormattedStackTraceText picks a rewrite
 * branch by the ordinal of a StackTraceType and inserts line breaks and zero-width spaces into the
 * raw text. It appends the result to an AnnotatedString builder, then adds bold, semibold, italic
 * or color spans at positions found by searching the rewritten text. Every span goes through
 * addStyleInRange, which drops ranges that start below zero or past their end. The three card
 * composables share one flat surface Card and draw their body through a content object built from
 * the item, called in the card's column scope.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import com.newrelic.domain.entity.ui.model.TraceSummaryItem
import app.errors.model.TraceAttributeItem
import app.errors.model.TraceStackItem
import ui.theme.ThemeSpanStyles

@Composable
fun FormattedStackTraceText(
  modifier: Modifier,
  text: String,
  style: SpanStyle?,
  type: StackTraceType,
  textStyle: TextStyle,
) {
  // Read during composition, so a theme switch recomposes with the other color variant; only the
  // request/response branch uses it.
  val darkMode = isSystemInDarkTheme()
  val builder = AnnotatedString.Builder()
  // Each replacement below reassigns this variable, and all later index searches run on it, so
  // span offsets match the text actually appended. The catch block also shows it, holding whatever
  // rewrites finished before the failure.
  var localText = text
  val styledText = try {
    // Branches follow the declaration order of StackTraceType.
    when (type.ordinal) {
      0 -> {
        // U+200B is a zero-width space, which Unicode treats as a break opportunity, so long
        // dotted or nested names can wrap at "." and "$" without visible gaps.
        localText = localText.replace("\t", "")
        localText = localText.replace("(", "\n(")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")

        builder.append(localText)

        if ("caused by" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.BOLD_STYLE,
            localText.indexOf("caused by"),
            localText.indexOf("caused by") + 9,
          )
        }

        if ("\n(" in localText) {
          // The semibold span runs from just after the first "\n(" to the first ":". If that colon
          // comes earlier, start exceeds end and addStyleInRange skips the span.
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("\n(") + 2,
            localText.indexOf(":"),
          )
        }
      }

      1 -> {
        // Splits the path after its last slash and again after the line number. For example,
        // "src/app/main.go:42: panic" becomes "src/app/\nmain.go:\n42: panic". The span below then
        // covers "\nmain.go:" from the first newline to the last.
        localText = localText.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "$1\n$2$3\n$4")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        if ("\n" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("\n"),
            localText.lastIndexOf("\n"),
          )
        }
      }

      2 -> {
        // Moves the last path segment onto its own line. The semibold span ends one character
        // before the last "line", so with no "line" in the text the end is -2 and the span is
        // dropped.
        localText = localText.replace(Regex("(.*[\\\\\\/])(\\S+[^:])"), "$1\n$2\n")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        if ("\n" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("\n"),
            localText.lastIndexOf("line") - 1,
          )
        }
      }

      3 -> {
        // Same split as the earlier line-number branch, but with no newline before the number, so
        // file name and number stay together.
        localText = localText.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "$1\n$2$3$4")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        // When "/\n" is absent, indexOf gives -1 and addStyleInRange skips the span; otherwise the
        // span runs from that slash through the last ".js".
        if ("\n" in localText && ".js" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("/\n"),
            localText.lastIndexOf(".js") + 3,
          )
        }
      }

      4 -> {
        // The semibold span below reaches one character before the last comma in the rewritten
        // text.
        localText = localText.replace(Regex("(.*[\\\\\\/])(\\S+[^,])"), "$1\n$2\n")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        if ("\n" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("\n"),
            localText.lastIndexOf(",") - 1,
          )
        }
      }

      5 -> {
        // Breaks the line after the last slash that is followed by a non-space character; the bold
        // span then starts right after that "/\n" and runs to the end of the last ".php".
        localText = localText.replace(Regex("(.*[\\\\\\/])(\\S)"), "$1\n$2")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        if ("\n" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.BOLD_STYLE,
            localText.indexOf("/\n") + 2,
            localText.lastIndexOf(".php") + 4,
          )
        }
      }

      6 -> {
        // Text is left unchanged. Bold covers what lies between the last ":" and the last ")",
        // e.g. "17" in "run(app.rb:17)".
        builder.append(localText)
        if (":" in localText && ")" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.BOLD_STYLE,
            localText.lastIndexOf(":") + 1,
            localText.lastIndexOf(")"),
          )
        }
      }

      7 -> {
        localText = localText.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "$1\n$2$3\n$4")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        // Requires two distinct newlines, so the semibold span never collapses to a single
        // position.
        if ("\n" in localText && localText.indexOf("\n") != localText.lastIndexOf("\n")) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("\n"),
            localText.lastIndexOf("\n"),
          )
        }
      }

      8 -> {
        // Trims every character at or below the space character (spaces and control characters)
        // from both ends before the path split.
        localText = localText.trim { it <= ' ' }
        localText = localText.replace(Regex("(.*[\\\\\\/])([^:]+)(:)([0-9]+:)"), "$1\n$2$3$4")
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)

        if ("\n" in localText && ".js" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("/\n"),
            localText.lastIndexOf(".js") + 3,
          )

          builder.addStyleInRange(
            ThemeSpanStyles.ITALIC_STYLE,
            localText.indexOf("/\n"),
            localText.lastIndexOf(".js") + 3,
          )
        }

        // Lines starting with "at " are italicized as a whole, on top of any span set above.
        if (localText.startsWith("at ")) {
          builder.addStyleInRange(
            ThemeSpanStyles.ITALIC_STYLE,
            0,
            localText.length,
          )
        }
      }

      // Entries tagged with request or response details
      12 -> {
        // The "NR|requestMethod" and "NR|responseBody" prefixes are stripped before appending, so
        // they never appear in the shown text. Other entries are lowercased, which turns "Caused
        // by" into "caused by" for the bold check below.
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("\t", "")
        localText = localText.replace("(", "\n(")
        if (localText.startsWith("NR|requestMethod")) {
          localText = localText.replace("NR|requestMethod", "")
          builder.append(localText.uppercase())
          val color = if (darkMode) ThemeSpanStyles.getTertiaryStyle() else ThemeSpanStyles.getTertiaryStyleAlt()
          builder.addStyleInRange(
            color,
            0,
            localText.length,
          )
        } else if (localText.startsWith("NR|responseBody")) {
          localText = localText.replace("NR|responseBody", "")
          builder.append(localText)
          builder.addStyleInRange(
            ThemeSpanStyles.ITALIC_STYLE,
            0,
            localText.length,
          )
        } else {
          builder.append(localText.lowercase())
          val color = if (darkMode) ThemeSpanStyles.getPrimaryContainerStyle() else ThemeSpanStyles.getPrimaryContainerStyleAlt()
          builder.addStyleInRange(
            color,
            0,
            localText.length,
          )
        }

        if ("caused by" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.BOLD_STYLE,
            localText.indexOf("caused by"),
            localText.indexOf("caused by") + 9,
          )
        }

        // URLs get a semibold span up to the first blank line. Without "\n\n", indexOf returns -1,
        // end is below start, and no span is added.
        if (localText.startsWith("http://") || localText.startsWith("https://")) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            0,
            localText.indexOf("\n\n"),
          )
        } else if ("\n\n" in localText) {
          builder.addStyleInRange(
            ThemeSpanStyles.getSemiBoldStyle(),
            localText.indexOf("\n"),
            localText.indexOf(":"),
          )
        }
      }

      else -> {
        localText = localText.replace(".", "\u200B.")
        localText = localText.replace("$", "\u200B$")
        localText = localText.replace("/", "\u200B/")

        builder.append(localText)
      }
    }

    // Shared by all branches: everything before the first ": " is bolded, e.g. the exception name
    // in "IllegalStateException: bad state".
    if (": " in localText) {
      builder.addStyleInRange(
        ThemeSpanStyles.BOLD_STYLE,
        0,
        localText.indexOf(": "),
      )
    }
    // The caller's optional style spans the whole rewritten text, on top of the branch's own
    // spans.
    if (style != null) {
      builder.addStyleInRange(
        style,
        0,
        localText.length,
      )
    }

    builder.toAnnotatedString()
  } catch (e: Exception) {
    // Any exception thrown while building is logged and the plain text is shown, so the trace
    // still renders without styling.
    NRLogger.logError("AnnotatedStringsTraceDetail", e)
    AnnotatedString(localText)
  }

  Text(text = styledText, modifier = modifier, style = textStyle)
}

fun AnnotatedString.Builder.addStyleInRange(
  spanStyle: SpanStyle,
  start: Int,
  end: Int,
) {
  // Applies the span only when 0 <= start <= end. For example, a search miss giving start -1, or a
  // colon found before the start giving end 3 with start 5, adds nothing instead of a span with a
  // negative or reversed range.
  if (start in 0..end) {
    addStyle(spanStyle, start, end)
  }
}

@Composable
fun StackTraceCard(modifier: Modifier, type: StackTraceType, stackTrace: TraceStackItem) {
  // Rectangular, zero-elevation card on the theme surface color. The attribute and summary cards
  // use the same look.
  Card(
    modifier = modifier,
    shape = RectangleShape,
    colors = CardDefaults.cardColors(
      containerColor = MaterialTheme.colorScheme.surface,
    ),
    elevation = CardDefaults.cardElevation(0.dp),
  ) {
    stackTraceCardContent(stackTrace = stackTrace, type = type)
  }
}

@Composable
fun AttributeCard(modifier: Modifier, attribute: TraceAttributeItem) {
  Card(
    modifier = modifier,
    shape = RectangleShape,
    colors = CardDefaults.cardColors(
      containerColor = MaterialTheme.colorScheme.surface,
    ),
    elevation = CardDefaults.cardElevation(0.dp),
  ) {
    attributeCardContent(attribute)
  }

  // The spacer sits outside the card, so each attribute card is followed by a 6 dp gap.
  Spacer(Modifier.height(6.dp))
}

@Composable
fun SummaryCard(modifier: Modifier, item: TraceSummaryItem) {
  Card(
    modifier = modifier,
    shape = RectangleShape,
    colors = CardDefaults.cardColors(
      containerColor = MaterialTheme.colorScheme.surface,
    ),
    elevation = CardDefaults.cardElevation(0.dp),
  ) {
    summaryCardContent(item)
  }
}

/**
 * Builds a StackTraceCardContent from the item and type and calls its Content within the card's
 * ColumnScope; the two helpers below do the same for attributes and summaries.
 */
@Composable
private fun ColumnScope.stackTraceCardContent(stackTrace: TraceStackItem, type: StackTraceType) =
  with(StackTraceCardContent(stackTrace, type)) { Content() }

@Composable
private fun ColumnScope.attributeCardContent(attribute: TraceAttributeItem) =
  with(AttributeCardContent(attribute)) { Content() }

@Composable
private fun ColumnScope.summaryCardContent(item: TraceSummaryItem) =
  with(SummaryCardContent(item)) { Content() }
