/*
 * Draws one stack trace line inside a column: a spacer, a padded row holding the item's label as
 * formatted text, and a matching spacer below. Items marked highlighted get a semi-bold span in
 * the critical severity colour, resolved for the current light or dark theme. Other items pass a
 * null span style. The stack trace type is passed through unchanged to FormattedStackTraceText.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import app.errors.model.TraceStackItem
import theme2.ColorSchemeHolder

internal class StackTraceCardLambda(
    private val stackTraceItem: TraceStackItem,
    private val stackTraceType: StackTraceType,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // This one value feeds both the leading and the trailing Spacer height, so editing it
        // changes both together.
        val logger = 6f

        Spacer(modifier = Modifier.height(logger.dp))

        // The row is padded 8 dp horizontally and 2 dp vertically, inside the two 6 dp spacers.
        // Each item therefore takes 6 + 2 + 2 + 6 = 16 dp of vertical space beyond its text.
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 8.dp,
                    vertical = 2.dp,
                ),
            verticalAlignment = Alignment.Top,
        ) {
            val inlinePower: String = stackTraceItem.label
            val severityCritical: Boolean = stackTraceItem.isHighlightedText

            var labelStyle: SpanStyle? = null

            // Highlighted lines are drawn semi-bold in the critical severity colour
            if (severityCritical) {
                val severityColor: AlertSeverity =
                    AlertSeverity.SEV_CRITICAL
                // The colour is looked up in ColorSchemeHolder by the severity's ordinal position
                // in AlertSeverity plus the dark-theme flag. Reordering the enum constants would
                // therefore change which colour is picked.
                val resolvedColor: Color =
                    Color(
                        ColorSchemeHolder.colorFor(
                            severityColor.ordinal,
                            isSystemInDarkTheme()
                        )
                    )

                labelStyle = SpanStyle(
                    color = resolvedColor,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // For non-highlighted items labelStyle is still null here. The label always gets
            // bodyMedium as its base text style and fills the row's width.
            FormattedStackTraceText(
                modifier = Modifier.fillMaxWidth(),
                text = inlinePower,
                style = labelStyle,
                type = stackTraceType,
                textStyle = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(
            modifier = Modifier.height(logger.dp)
        )
    }
}
