/*
 * Wraps a lambda in a function object that forwards each call.
 */
package com.newrelic.feature.login.email

private class CallbackAction(private val callback: () -> Unit) : (() -> Unit) {
  override fun invoke() {
    callback()
  }
}
