/*
 * Builds a default-locale NumberFormat showing up to two fraction digits, without padding zeros.
 */
package com.newrelic.widget.ui.util

import java.text.NumberFormat

internal object TwoFractionFormatProvider : () -> NumberFormat {
  override fun invoke(): NumberFormat = NumberFormat.getInstance().apply {
    maximumFractionDigits = 2
    minimumFractionDigits = 0
  }
}
