package com.newrelic.feature.workload

// Kotlin function type: Function2<String, String, Unit>
internal object WorkloadAllEntitiesLambda3Pair2 : (String, String) -> Unit {
  /**
   * Used as onRefresh in the sample; both arguments are ignored.
   */
  override fun invoke(p1: String, p2: String) {
  }
}
