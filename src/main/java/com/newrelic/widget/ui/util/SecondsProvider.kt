/*
 * Supplies a new SecondsFormat on every invocation.
 */
package com.newrelic.widget.ui.util

internal object SecondsProvider : () -> SecondsFormat {
  override fun invoke(): SecondsFormat = SecondsFormat()
}
