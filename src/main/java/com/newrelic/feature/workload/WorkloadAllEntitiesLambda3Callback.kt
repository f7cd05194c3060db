package com.newrelic.feature.workload

// Kotlin function type: Function0<Unit>
internal object WorkloadAllEntitiesLambda3Callback : () -> Unit {
  /**
   * Used as onLoadMore; the sample never loads further pages.
   */
  override fun invoke() {
  }
}
