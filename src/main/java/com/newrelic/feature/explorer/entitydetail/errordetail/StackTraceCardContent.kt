/*
 * Renders a single stack-trace line as card content inside a caller's Column. The frame's label
 * and its StackTraceType are handed to FormattedStackTraceText. Frames flagged as highlighted also
 * get a span style in the critical-severity colour with semibold weight, while other frames pass
 * no span style. Equal 6dp spacers above and below separate consecutive frames.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import theme2.ColorSchemeHolder
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import app.errors.model.TraceStackItem

/**
 * The type is only forwarded to the formatter, and the item supplies both the text and the
 * highlight flag.
 */
internal class StackTraceCardContent(private val stack: TraceStackItem, private val type: StackTraceType) {
    @Composable
    internal fun ColumnScope.Content() {
        Spacer(modifier = Modifier.height(6.dp))

        // The Row gives the text an 8dp horizontal inset and aligns it to the top start.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Highlighted frames are drawn in the critical severity color.
            val spanStyle = if (stack.isHighlightedText) SpanStyle(
                color = Color(ColorSchemeHolder.colorFor(AlertSeverity.SEV_CRITICAL.ordinal, isSystemInDarkTheme())),
                fontWeight = FontWeight.SemiBold,
            ) else null
            // The span colour depends on isSystemInDarkTheme, which is read during composition, so
            // a theme switch that recomposes this card recolours highlighted frames. The label
            // renders with the bodyMedium base style, plus the span style when one is set.
            FormattedStackTraceText(
                modifier = Modifier.fillMaxWidth(),
                text = stack.label,
                style = spanStyle,
                type = type,
                textStyle = MaterialTheme.typography.bodyMedium,
            )
        }

        // The trailing spacer mirrors the leading one, so each frame is padded evenly on both
        // sides.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
