/*
 * Supplies a fresh ChartValueFormatter built with argument 4 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartResponseTimeProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter =
    ChartValueFormatter(4)
}
