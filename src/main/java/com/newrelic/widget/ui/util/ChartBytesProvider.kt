/*
 * Supplies a fresh ChartValueFormatter built with argument 1 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartBytesProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter = ChartValueFormatter(1)
}
