/*
 * Supplies a fresh ChartValueFormatter built with argument 6 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartThroughputProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter = ChartValueFormatter(6)
}
