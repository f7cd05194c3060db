/*
 * Stacks the widget's service-level view from top to bottom: title, target and period, the
 * duration cells, then the update time.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

@Composable
internal fun ColumnScope.ResponsiveColumnContent(size: Long, data: ServiceLevelWidgetData) {
  TitleRow(size, data.name)
  TargetPeriodRow(data.sloTarget, data.sloPeriod, size)
  // The two weighted spacers and the weighted durations column share the leftover height equally,
  // which centres the durations between the header and the time.
  Spacer(modifier = GlanceModifier.fillMaxHeight().defaultWeight())
  DurationsColumn(size, modifier = GlanceModifier.fillMaxHeight().defaultWeight(), data)
  Spacer(modifier = GlanceModifier.fillMaxHeight().defaultWeight())
  TimeRow(data.updatedAtMillis, size)
}
