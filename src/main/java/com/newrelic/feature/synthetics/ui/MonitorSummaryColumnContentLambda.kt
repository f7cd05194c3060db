/*
 * Captures a MonitorSummaryColumn call's modifier, alignment, label, value, caption and flags so
 * the column can be drawn again with them.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Re-invokes [MonitorSummaryColumn] with the captured arguments and changed flags.
 */
class MonitorSummaryColumnContentLambda(
  val modifier: Modifier,
  val horizontalAlignment: Alignment.Horizontal,
  val label: String,
  val value: String,
  val caption: String,
  val flags: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // The changed parameter is not read; only the captured flags reach the call, with the lowest
    // bit set and passed through updateChangedFlags.
    MonitorSummaryColumn(
      modifier,
      horizontalAlignment,
      label,
      value,
      caption,
      composer,
      updateChangedFlags(flags or 1)
    )
  }
}
