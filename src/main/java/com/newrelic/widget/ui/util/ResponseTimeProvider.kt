/*
 * Supplies a new ResponseTimeFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object ResponseTimeProvider : () -> ResponseTimeFormat {
  override fun invoke(): ResponseTimeFormat = ResponseTimeFormat()
}
