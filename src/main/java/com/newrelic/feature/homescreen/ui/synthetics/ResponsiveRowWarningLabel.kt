/*
 * Draws the warning entry of a counts row: the status image for "WARNING", a 2dp gap, then the
 * warning count as single-line text styled by countsTextStyle.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

@Composable
internal fun RowScope.ResponsiveRowWarningLabel(widgetData: SyntheticWidgetData, textSize: TextUnit) {
    CountsImage(
        textSize = textSize,
        status = "WARNING",
    )
    Spacer(modifier = GlanceModifier.width(2.dp))
    // maxLines = 1 keeps a long count from wrapping and growing the row's height.
    Text(
        text = widgetData.warning.toString(),
        style = textSize.countsTextStyle(),
        maxLines = 1,
    )
}
