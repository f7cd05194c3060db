package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import app.format2.MonitorSummary

/**
 * Preview content: shows [MonitorSummaryItem] for the sample entity and summary.
 */
class PreviewMonitorSummaryItemContent(
  val entity: SummaryMetricEntity,
  val summary: MonitorSummary,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // The changed mask here is a fixed constant, not taken from the incoming changed value.
    MonitorSummaryItem(entity, summary, composer, 72)
  }
}
