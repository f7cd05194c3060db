/*
 * Tap handler for a pod card's header. Invoking it calls onClick with the pod's guid and
 * state.accountTime turned into a string.
 */
package com.newrelic.feature.kubernetes

import app.contract.ClusterDetailState
import app.k8s.Item

internal class KubernetesPodListCardOnClick(
  val onClick: (String, String) -> Unit,
  val pod: Item,
  val state: ClusterDetailState,
) : () -> Unit {
  override fun invoke(): Unit = onClick(pod.guid, "${state.accountTime}")
}
