/*
 * Shows the 7d label followed by the third compliance percentage, coloured from that entry's color
 * value.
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
internal fun RowScope.DurationsRowThirdContent(size: Long, data: ServiceLevelWidgetData) {
  // The 10dp leading gap matches the fourth cell's content. Index 2 needs at least three
  // compliance entries; with fewer, this throws an index error.
  Spacer(GlanceModifier.width(10.dp))
  Text(text = "7d: ", style = countsTextStyle(size), maxLines = 1)
  Text(
    text = data.sloCompliance[2].percentage,
    style = countsTextStyle(size).copy(color = ColorProvider(Color(data.sloCompliance[2].color))),
    maxLines = 1
  )
}
