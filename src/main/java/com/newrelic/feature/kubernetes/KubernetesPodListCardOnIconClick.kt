/*
 * Tap handler for the pod card's arrow button. It calls onClick with the same pod guid and account
 * time string as the header handler does.
 */
package com.newrelic.feature.kubernetes

import app.contract.ClusterDetailState
import app.k8s.Item

internal class KubernetesPodListCardOnIconClick(
  val onClick: (String, String) -> Unit,
  val pod: Item,
  val state: ClusterDetailState,
) : () -> Unit {
  override fun invoke(): Unit = onClick(pod.guid, "${state.accountTime}")
}
