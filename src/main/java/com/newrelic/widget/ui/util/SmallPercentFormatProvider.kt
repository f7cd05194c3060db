package com.newrelic.widget.ui.util

import java.text.DecimalFormat

/**
 * A new instance is built per call, with up to two fraction digits.
 */
internal object SmallPercentFormatProvider : () -> DecimalFormat {
  override fun invoke(): DecimalFormat = DecimalFormat().apply {
    maximumFractionDigits = 2
    // Only the lowest integer digit is kept, so 12.5 formats as 2.5.
    maximumIntegerDigits = 1
    minimumIntegerDigits = 1
  }
}
