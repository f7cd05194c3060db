/*
 * Places the third duration cell under a vertical gap scaled by widget size, then centres its
 * content in a row spanning the column width.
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
internal fun ColumnScope.DurationsRowThird(size: Long, data: ServiceLevelWidgetData) {
  // Uses the same size-based padding minus 4dp as the second and fourth cells, so all of these
  // rows start level.
  Spacer(GlanceModifier.height(paddingForSize(size) - 4.dp))
  Row(
    modifier = GlanceModifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalAlignment = Alignment.CenterVertically
  ) {
    DurationsRowThirdContent(size, data)
  }
}
