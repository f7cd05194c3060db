/*
 * Emits one vertical entry for the not-alerting count inside a column. It stacks the CountsImage
 * for "NOT_ALERTING", a gap and the notAlerting count, then adds the localized label below only
 * when showLabel is true. The count takes its natural width, with no weighted spacer.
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

internal class CountsRowNotAlertingItem(
    private val style: Long,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    fun ColumnScope.Content() {
        CountsImage(
            label = "NOT_ALERTING",
            style = style,
        )
        // The spacing is sizeDp of the style minus 4 dp. For example, 12 dp gives 8 dp.
        Spacer(
            modifier = GlanceModifier.height(sizeDp(style) - 4.dp),
        )
        Text(
            text = widgetData.notAlerting.toString(),
            style = countsTextStyle(style),
            maxLines = 1,
        )

        if (showLabel) {
            Text(
                text = stringResource(R.string.not_alerting),
                style = secondaryTextStyle(style),
                maxLines = 1,
            )
        }
    }
}
