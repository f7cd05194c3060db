/*
 * Supplies a new PercentFormatFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object PercentFormatProvider : () -> PercentFormatFormat {
  override fun invoke(): PercentFormatFormat = PercentFormatFormat()
}
