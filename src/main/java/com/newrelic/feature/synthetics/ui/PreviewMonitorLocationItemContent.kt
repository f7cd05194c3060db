package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import app.format2.LocationStat

/**
 * Preview content: shows [MonitorLocationItem] for the sample entity and location,
 * leaving the click handler and selection state at their defaults.
 */
class PreviewMonitorLocationItemContent(
  val entity: SummaryMetricEntity,
  val location: LocationStat,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Passes no click handler and an unselected state. The two trailing masks are fixed constants,
    // not derived from changed.
    MonitorLocationItem(
      entity, location,
      null,
      false,
      composer, 72, 12
    )
  }
}
