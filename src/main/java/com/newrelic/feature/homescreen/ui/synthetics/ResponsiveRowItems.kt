/*
 * Fills a row with three status items, from left to right critical, warning and not alerting, each
 * a tinted circle followed by its count from SyntheticWidgetData. All three reuse the same
 * circle_filled drawable, so only the tint from statusToColor tells them apart. The circle is
 * sized by textSize.sizeDp(), so it scales with the count text. Each item is a vertically centred
 * Row with a 1dp gap between the circle and the number.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.newrelic.feature.homescreen.R

@Composable
internal fun RowScope.ResponsiveRowItems(widgetData: SyntheticWidgetData, textSize: TextUnit) {
    // Each item Row and both spacers use defaultWeight, giving five equal shares of the width.
    // Items are start-aligned inside their share, so a short count leaves empty space to its
    // right.
    Row(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Image(
                provider = ImageProvider(resId = R.drawable.circle_filled),
                contentDescription = "critical",
                modifier = GlanceModifier.size(textSize.sizeDp()),
                colorFilter = ColorFilter.tint(ColorProvider(statusToColor(status = "CRITICAL"))),
            )
            Spacer(modifier = GlanceModifier.width(1.dp))
            Text(
                text = widgetData.critical.toString(),
                style = textSize.countsTextStyle(),
                maxLines = 1,
            )
        },
    )
    // Weighted gap between the critical and warning items, as wide as one item's share.
    Spacer(modifier = GlanceModifier.defaultWeight())
    // The contentDescription on each circle names its status, since the otherwise identical
    // circles differ only by colour.
    Row(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Image(
                provider = ImageProvider(resId = R.drawable.circle_filled),
                contentDescription = "warning",
                modifier = GlanceModifier.size(textSize.sizeDp()),
                colorFilter = ColorFilter.tint(ColorProvider(statusToColor(status = "WARNING"))),
            )
            Spacer(modifier = GlanceModifier.width(1.dp))
            Text(
                text = widgetData.warning.toString(),
                style = textSize.countsTextStyle(),
                maxLines = 1,
            )
        },
    )
    // Matching gap before the not alerting item, which reads notAlerting and passes "NOT_ALERTING"
    // to statusToColor.
    Spacer(modifier = GlanceModifier.defaultWeight())
    Row(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Image(
                provider = ImageProvider(resId = R.drawable.circle_filled),
                contentDescription = "not alerting",
                modifier = GlanceModifier.size(textSize.sizeDp()),
                colorFilter = ColorFilter.tint(ColorProvider(statusToColor(status = "NOT_ALERTING"))),
            )
            Spacer(modifier = GlanceModifier.width(1.dp))
            Text(
                text = widgetData.notAlerting.toString(),
                style = textSize.countsTextStyle(),
                maxLines = 1,
            )
        },
    )
}
