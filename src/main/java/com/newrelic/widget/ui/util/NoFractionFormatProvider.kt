/*
 * Builds a default-locale NumberFormat that rounds to whole numbers and shows no decimal part.
 */
package com.newrelic.widget.ui.util

import java.text.NumberFormat

internal object NoFractionFormatProvider : () -> NumberFormat {
  override fun invoke(): NumberFormat = NumberFormat.getInstance().apply {
    maximumFractionDigits = 0
    minimumFractionDigits = 0
  }
}
