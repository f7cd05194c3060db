/*
 * Singleton callback that does nothing, for slots that require an action.
 */
package com.newrelic.feature.login.email

internal object NoOpAction : (() -> Unit) {
  override fun invoke() {
  }
}
