/*
 * Supplies a fresh ChartValueFormatter built with argument 3 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartPercentProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter = ChartValueFormatter(3)
}
