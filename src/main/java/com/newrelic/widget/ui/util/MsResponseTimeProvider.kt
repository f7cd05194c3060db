/*
 * Supplies a new MsResponseTimeFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object MsResponseTimeProvider : () -> MsResponseTimeFormat {
  override fun invoke(): MsResponseTimeFormat = MsResponseTimeFormat()
}
