/*
 * Places the second duration cell: a size-dependent top gap, then a full-width row that centres
 * the cell content both ways.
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
internal fun ColumnScope.DurationsRowSecond(size: Long, data: ServiceLevelWidgetData) {
  // Subtracts 4dp from the size padding; the third and fourth cells use the same offset, so their
  // rows stay aligned.
  Spacer(GlanceModifier.height(paddingForSize(size) - 4.dp))
  Row(
    modifier = GlanceModifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalAlignment = Alignment.CenterVertically
  ) {
    DurationsRowSecondContent(size, data)
  }
}
