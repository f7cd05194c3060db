/*
 * Redraws the location item preview while holding no entity or location, only the flags.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-invokes [PreviewMonitorLocationItem] with the captured changed flags.
 */
class PreviewMonitorLocationItemPreview(val flags: Int) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // The received changed value is unused.
    PreviewMonitorLocationItem(composer, updateChangedFlags(flags or 1))
  }
}
