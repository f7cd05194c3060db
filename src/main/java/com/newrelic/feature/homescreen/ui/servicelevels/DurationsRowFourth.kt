/*
 * Places the fourth duration cell in its column: a vertical gap derived from the widget size, then
 * a full-width row that centres its content.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

@Composable
internal fun ColumnScope.DurationsRowFourth(size: Long, data: ServiceLevelWidgetData) {
  // The gap is 4dp less than paddingForSize returns for this size, matching the other duration
  // cells.
  Spacer(GlanceModifier.height(paddingForSize(size) - 4.dp))
  Row(
    modifier = GlanceModifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalAlignment = Alignment.CenterVertically
  ) {
    DurationsRowFourthContent(size, data)
  }
}
