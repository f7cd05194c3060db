/*
 * Wraps a callback as a function object that forwards each invoke to it.
 */
package com.newrelic.core.ui

internal class EmptyResultsOnClick(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onClick()
  }
}
