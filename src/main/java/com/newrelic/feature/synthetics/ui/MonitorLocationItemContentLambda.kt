/*
 * Stores one MonitorLocationItem call's arguments so the location item can be drawn again with
 * them.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import entity.EntityItem
import app.format2.LocationStat

/**
 * Re-invokes [MonitorLocationItem] with the captured arguments, changed flags and default mask.
 */
class MonitorLocationItemContentLambda(
  val entity: EntityItem,
  val location: LocationStat,
  val onClick: (() -> Unit)?,
  val isEnabled: kotlin.Boolean,
  val flags: Int,
  val defaults: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // The incoming changed value is ignored; the stored flags get their lowest bit set and pass
    // through updateChangedFlags.
    MonitorLocationItem(
      entity,
      location,
      onClick,
      isEnabled,
      composer,
      updateChangedFlags(flags or 1),
      defaults
    )
  }
}
