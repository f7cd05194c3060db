/*
 * Emits one vertical entry for the critical count inside a column: the CountsImage for "CRITICAL",
 * a gap, the count on one line, and then the localized label if showLabel is true. Unlike the
 * column-layout items, the count has no fixed width, and the label sits directly beneath it.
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

internal class CountsRowCriticalItem(
    private val style: Long,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    fun ColumnScope.Content() {
        CountsImage(
            label = "CRITICAL",
            style = style,
        )
        // The gap is 4 dp shorter than sizeDp of the style. For example, 12 dp leaves 8 dp.
        Spacer(
            modifier = GlanceModifier.height(sizeDp(style) - 4.dp),
        )
        Text(
            text = widgetData.critical.toString(),
            style = countsTextStyle(style),
            maxLines = 1,
        )

        if (showLabel) {
            Text(
                text = stringResource(R.string.critical),
                style = secondaryTextStyle(style),
                maxLines = 1,
            )
        }
    }
}
