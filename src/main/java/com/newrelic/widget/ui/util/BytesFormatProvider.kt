/*
 * Supplies a new BytesFormatFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object BytesFormatProvider : () -> BytesFormatFormat {
  override fun invoke(): BytesFormatFormat = BytesFormatFormat()
}
