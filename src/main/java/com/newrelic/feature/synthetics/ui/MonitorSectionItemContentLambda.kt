/*
 * Keeps one MonitorSectionItem call's inputs so the section item can be drawn again with them.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import entity.EntityItem
import app.monitor.MonitorStatusState

/**
 * Re-invokes [MonitorSectionItem] with the captured arguments and changed flags.
 */
class MonitorSectionItemContentLambda(
  val entity: EntityItem,
  val section: MonitorStatusState,
  val onSelect: (Int) -> Unit,
  val flags: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Ignores the changed argument and resends the stored flags with the lowest bit set.
    MonitorSectionItem(
      entity,
      section,
      onSelect,
      composer,
      updateChangedFlags(flags or 1)
    )
  }
}
