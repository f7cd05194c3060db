/*
 * Supplies a fresh ChartValueFormatter built with argument 0 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartBrowserThroughputProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter =
    ChartValueFormatter(0)
}
