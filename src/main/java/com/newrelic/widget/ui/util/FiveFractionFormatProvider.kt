/*
 * Builds a default-locale NumberFormat showing up to five fraction digits, without padding zeros.
 */
package com.newrelic.widget.ui.util

import java.text.NumberFormat

internal object FiveFractionFormatProvider : () -> NumberFormat {
  override fun invoke(): NumberFormat = NumberFormat.getInstance().apply {
    maximumFractionDigits = 5
    minimumFractionDigits = 0
  }
}
