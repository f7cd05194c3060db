/*
 * Supplies a fresh ChartValueFormatter built with argument 5 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartSecondsProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter = ChartValueFormatter(5)
}
