/*
 * A function object whose invoke forwards directly to the wrapped click callback.
 */
package com.newrelic.core.ui

internal class ErrorResultsOnClick(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onClick()
  }
}
