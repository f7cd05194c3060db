/*
 * Emits the critical entry of a counts row. It shows the CountsImage for the "CRITICAL" label,
 * then a fixed 10 dp gap, then the critical count on a single line. When showLabel is true, the
 * localized critical label follows at the far end of the row.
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

internal class CountsColumnCriticalItem(
    private val style: DpSize,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    fun RowScope.Content() {
        CountsImage(
            label = "CRITICAL",
            style = style,
        )
        Spacer(
            modifier = GlanceModifier.width(10.dp),
        )
        // The count gets a fixed width of twice the image size, so that counts line up across
        // sibling rows built with the same style. For example, an image size of 16 dp gives a 32
        // dp count.
        val modifier = GlanceModifier
            .width(imageSizeDp(style) * 2)

        Text(
            modifier = modifier,
            text = widgetData.critical.toString(),
            style = countsTextStyle(style),
            maxLines = 1,
        )

        // defaultWeight fills the remaining row width, pushing the label to the right edge.
        if (showLabel) {
            Spacer(
                modifier = GlanceModifier.defaultWeight(),
            )

            Text(
                text = stringResource(R.string.critical),
                style = secondaryTextStyle(style),
                maxLines = 1,
            )
        }
    }
}
