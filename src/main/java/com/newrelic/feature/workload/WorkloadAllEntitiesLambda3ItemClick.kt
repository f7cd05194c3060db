package com.newrelic.feature.workload

import entity.EntityItem

// Kotlin function type: Function1<EntityItem, Unit>
internal object WorkloadAllEntitiesLambda3ItemClick : (EntityItem) -> Unit {
  /**
   * Ignores clicks, so the sample list never navigates anywhere.
   */
  override fun invoke(item: EntityItem) {
  }
}
