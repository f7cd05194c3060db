/*
 * Builds a default-locale NumberFormat showing up to four fraction digits, without padding zeros.
 */
package com.newrelic.widget.ui.util

import java.text.NumberFormat

internal object FourFractionFormatProvider : () -> NumberFormat {
  override fun invoke(): NumberFormat = NumberFormat.getInstance().apply {
    maximumFractionDigits = 4
    minimumFractionDigits = 0
  }
}
