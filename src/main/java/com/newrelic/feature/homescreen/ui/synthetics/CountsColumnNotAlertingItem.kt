/*
 * Emits the not-alerting entry of a counts row. It shows the CountsImage for the "NOT_ALERTING"
 * label, a 10 dp gap, and the notAlerting count on one line. The localized not-alerting label is
 * added only when showLabel is true.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.stringResource

internal class CountsColumnNotAlertingItem(
    private val style: DpSize,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    fun RowScope.Content() {
        CountsImage(
            label = "NOT_ALERTING",
            style = style,
        )
        Spacer(
            modifier = GlanceModifier.width(10.dp),
        )
        // Doubling the image size, for example 2 × 16 dp = 32 dp, keeps this count as wide as the
        // critical and warning counts.
        val modifier = GlanceModifier
            .width(imageSizeDp(style) * 2)

        Text(
            modifier = modifier,
            text = widgetData.notAlerting.toString(),
            style = countsTextStyle(style),
            maxLines = 1,
        )

        // The weighted spacer takes whatever width is left, so the label sits at the row's end.
        // Without showLabel, nothing follows the count.
        if (showLabel) {
            Spacer(
                modifier = GlanceModifier.defaultWeight(),
            )

            Text(
                text = stringResource(R.string.not_alerting),
                style = secondaryTextStyle(style),
                maxLines = 1,
            )
        }
    }
}
