/*
 * Captures the entity and summary of a MonitorSummaryItem call so the summary item can be drawn
 * again with them.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import entity.EntityItem
import app.format2.MonitorSummary

/**
 * Re-invokes [MonitorSummaryItem] with the captured arguments and changed flags.
 */
class MonitorSummaryItemContentLambda(
  val entity: EntityItem,
  val summary: MonitorSummary,
  val flags: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Uses the stored flags with the lowest bit set, not the changed value received.
    MonitorSummaryItem(
      entity,
      summary,
      composer,
      updateChangedFlags(flags or 1)
    )
  }
}
