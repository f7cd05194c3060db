/*
 * Redraws the summary item preview while holding nothing but its flags.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-invokes [PreviewMonitorSummaryItem] with the captured changed flags.
 */
class PreviewMonitorSummaryItemPreview(val flags: Int) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Sets the lowest bit on the captured flags and ignores the received changed value.
    PreviewMonitorSummaryItem(composer, updateChangedFlags(flags or 1))
  }
}
