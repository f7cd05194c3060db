/*
 * Supplies a new GeneralFormatFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object GeneralFormatProvider : () -> GeneralFormatFormat {
  override fun invoke(): GeneralFormatFormat = GeneralFormatFormat()
}
