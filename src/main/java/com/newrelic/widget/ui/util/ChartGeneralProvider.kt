/*
 * Supplies a fresh ChartValueFormatter built with argument 2 on each call.
 */
package com.newrelic.widget.ui.util

import chart.ChartValueFormatter

internal object ChartGeneralProvider : () -> ChartValueFormatter {
  override fun invoke(): ChartValueFormatter = ChartValueFormatter(2)
}
