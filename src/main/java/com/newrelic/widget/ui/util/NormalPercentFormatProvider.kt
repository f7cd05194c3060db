/*
 * Builds a DecimalFormat with one or two fraction digits and a leading integer digit, so 5 prints
 * as 5.0.
 */
package com.newrelic.widget.ui.util

import java.text.DecimalFormat

internal object NormalPercentFormatProvider : () -> DecimalFormat {
  override fun invoke(): DecimalFormat = DecimalFormat().apply {
    maximumFractionDigits = 2
    minimumFractionDigits = 1
    minimumIntegerDigits = 1
  }
}
