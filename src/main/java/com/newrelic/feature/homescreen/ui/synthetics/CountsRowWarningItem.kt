/*
 * Emits one vertical entry for the warning count inside a column. It stacks the CountsImage for
 * "WARNING", a gap and the warning count on one line. The localized warning label is added
 * directly underneath only when showLabel is true, and nothing is given a fixed width.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.stringResource

internal class CountsRowWarningItem(
    private val style: Long,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    fun ColumnScope.Content() {
        CountsImage(
            label = "WARNING",
            style = style,
        )
        // This subtracts 4 dp from sizeDp of the style. For example, 12 dp becomes an 8 dp gap.
        Spacer(
            modifier = GlanceModifier.height(sizeDp(style) - 4.dp),
        )
        Text(
            text = widgetData.warning.toString(),
            style = countsTextStyle(style),
            maxLines = 1,
        )

        if (showLabel) {
            Text(
                text = stringResource(R.string.warning),
                style = secondaryTextStyle(style),
                maxLines = 1,
            )
        }
    }
}
