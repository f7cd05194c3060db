package com.newrelic.feature.errors_inbox.detail

// Retry action that does nothing
internal object ErrorInboxDetailViewModelNoOpRetry : Function0<Unit> {
  /**
   * As an object, every use shares this one instance, and invoking it changes nothing.
   */
  override fun invoke(): Unit {
  }
}
