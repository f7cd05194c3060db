/*
 * Builds a default-locale NumberFormat showing up to three fraction digits, without padding zeros.
 */
package com.newrelic.widget.ui.util

import java.text.NumberFormat

internal object ThreeFractionFormatProvider : () -> NumberFormat {
  override fun invoke(): NumberFormat = NumberFormat.getInstance().apply {
    maximumFractionDigits = 3
    minimumFractionDigits = 0
  }
}
