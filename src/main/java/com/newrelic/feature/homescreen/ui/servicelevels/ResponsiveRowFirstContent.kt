/*
 * Renders the 2h label and the first compliance entry's percentage in that entry's color, using
 * the size-based counts style for both texts.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

@Composable
internal fun RowScope.ResponsiveRowFirstContent(size: Long, data: ServiceLevelWidgetData) {
  // Only 1dp of leading space here, against 10dp in the 7d and 28d cells. Index 0 fails on an
  // empty sloCompliance.
  Spacer(GlanceModifier.width(1.dp))
  Text(text = "2h: ", style = countsTextStyle(size), maxLines = 1)
  Text(
    text = data.sloCompliance[0].percentage,
    style = countsTextStyle(size).copy(color = ColorProvider(Color(data.sloCompliance[0].color))),
    maxLines = 1
  )
}
