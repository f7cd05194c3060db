/*
 * Builds a DecimalFormat that rounds to whole numbers and keeps at least one integer digit.
 */
package com.newrelic.widget.ui.util

import java.text.DecimalFormat

internal object LargePercentFormatProvider : () -> DecimalFormat {
  override fun invoke(): DecimalFormat = DecimalFormat().apply {
    maximumFractionDigits = 0
    minimumIntegerDigits = 1
  }
}
