/*
 * Renders the section item preview for a given entity and section.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import app.monitor.MonitorStatusState

/**
 * Preview content: shows [MonitorSectionItem] for the sample entity and section.
 */
class PreviewMonitorSectionItemContent(
  val entity: SummaryMetricEntity,
  val section: MonitorStatusState,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Taps on section entries have no effect here, because the index goes to the shared object
    // that does nothing.
    MonitorSectionItem(
      entity, section,
      PreviewMonitorSectionItemSelectLambda,
      composer, 392
    )
  }
}
