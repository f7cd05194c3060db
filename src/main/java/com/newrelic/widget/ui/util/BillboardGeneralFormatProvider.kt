/*
 * Supplies a new BillboardGeneralFormatFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object BillboardGeneralFormatProvider : () -> BillboardGeneralFormatFormat {
  override fun invoke(): BillboardGeneralFormatFormat = BillboardGeneralFormatFormat()
}
