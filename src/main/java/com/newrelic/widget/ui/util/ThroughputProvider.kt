/*
 * Supplies a new ThroughputFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object ThroughputProvider : () -> ThroughputFormat {
  override fun invoke(): ThroughputFormat = ThroughputFormat()
}
