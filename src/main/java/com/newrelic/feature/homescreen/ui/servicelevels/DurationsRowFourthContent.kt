/*
 * Renders the 28d label and the fourth compliance entry's percentage, tinted with that entry's own
 * color.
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
internal fun RowScope.DurationsRowFourthContent(size: Long, data: ServiceLevelWidgetData) {
  Spacer(GlanceModifier.width(10.dp))
  Text(text = "28d: ", style = countsTextStyle(size), maxLines = 1)
  // Reads index 3, so sloCompliance must hold at least four entries or this throws an index error;
  // maxLines keeps each text on one line.
  Text(
    text = data.sloCompliance[3].percentage,
    style = countsTextStyle(size).copy(color = ColorProvider(Color(data.sloCompliance[3].color))),
    maxLines = 1
  )
}
