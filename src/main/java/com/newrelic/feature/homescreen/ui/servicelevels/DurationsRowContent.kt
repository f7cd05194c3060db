/*
 * Lays out four duration cells side by side in a Glance row, passing the same size and data to
 * each cell composable in left-to-right order. Every column and spacer carries defaultWeight, so
 * the seven children split the row width equally; a 280dp row gives each child 40dp.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

@Composable
internal fun RowScope.DurationsRowContent(size: Long, data: ServiceLevelWidgetData) {
  Column(
    modifier = GlanceModifier.defaultWeight(),
    horizontalAlignment = Alignment.Start,
    verticalAlignment = Alignment.Top
  ) {
    DurationsRowFirst(size, data)
  }
  // Weighted spacers between the columns keep the gaps equal; without them the four columns would
  // take the whole width.
  Spacer(modifier = GlanceModifier.defaultWeight())
  Column(
    modifier = GlanceModifier.defaultWeight(),
    horizontalAlignment = Alignment.Start,
    verticalAlignment = Alignment.Top
  ) {
    DurationsRowSecond(size, data)
  }
  Spacer(modifier = GlanceModifier.defaultWeight())
  Column(
    modifier = GlanceModifier.defaultWeight(),
    horizontalAlignment = Alignment.Start,
    verticalAlignment = Alignment.Top
  ) {
    DurationsRowThird(size, data)
  }
  Spacer(modifier = GlanceModifier.defaultWeight())
  Column(
    modifier = GlanceModifier.defaultWeight(),
    horizontalAlignment = Alignment.Start,
    verticalAlignment = Alignment.Top
  ) {
    DurationsRowFourth(size, data)
  }
}
