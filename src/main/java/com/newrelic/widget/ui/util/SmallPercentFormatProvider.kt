package com.newrelic.widget.ui.util

import java.text.DecimalFormat

/**
 * A new instance is built per call, with up to two fraction digits.
 */
internal object SmallPercentFormatProvider : () -> DecimalFormat {
  override fun invoke(): DecimalFormat = DecimalFormat().apply {
    maximumFractionDigits = 2
    // Every integer digit is kept, so 12.5 formats as 12.5.
    maximumIntegerDigits = Int.MAX_VALUE
    minimumIntegerDigits = 1
  }
}
