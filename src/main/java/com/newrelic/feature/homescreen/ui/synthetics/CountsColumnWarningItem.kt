/*
 * Emits the warning entry of a counts row. It shows the CountsImage for the "WARNING" label, a
 * fixed 10 dp gap, and the warning count on one line. When showLabel is true, the localized
 * warning label follows at the row's end.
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

internal class CountsColumnWarningItem(
    private val style: DpSize,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    fun RowScope.Content() {
        CountsImage(
            label = "WARNING",
            style = style,
        )
        Spacer(
            modifier = GlanceModifier.width(10.dp),
        )
        // A width of twice the image size, for example 2 × 16 dp = 32 dp, keeps short and long
        // counts in the same column.
        val modifier = GlanceModifier
            .width(imageSizeDp(style) * 2)

        Text(
            modifier = modifier,
            text = widgetData.warning.toString(),
            style = countsTextStyle(style),
            maxLines = 1,
        )

        // defaultWeight takes up the leftover width before the label, so the label stays
        // right-aligned.
        if (showLabel) {
            Spacer(
                modifier = GlanceModifier.defaultWeight(),
            )

            Text(
                text = stringResource(R.string.warning),
                style = secondaryTextStyle(style),
                maxLines = 1,
            )
        }
    }
}
